package unnamed;

/**
 * Hands all methods of the classes it visits to a member visitor.
 */
public class WrapperVisitor implements Visitor4 {
	private final ReportVisitor delegate;

	public WrapperVisitor(ReportVisitor delegate) {
		this.delegate = delegate;
	}

	public final void visit(ClassInfo2 programClass) {
		programClass.writeAll(delegate);
	}

	public final void visit(ClassNode libraryClass) {
		libraryClass.writeAll(delegate);
	}
}
