package unnamed;

/**
 * Hands all fields of the classes it visits to a member visitor.
 */
public class UnmatchedEntry implements Visitor4 {
	private final ReportVisitor delegate;

	public UnmatchedEntry(ReportVisitor delegate) {
		this.delegate = delegate;
	}

	public final void visit(ClassInfo2 programClass) {
		programClass.write(delegate);
	}

	public final void visit(ClassNode libraryClass) {
		libraryClass.write(delegate);
	}
}
