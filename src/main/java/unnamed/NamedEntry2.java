package unnamed;

/**
 * Hands the method of the given name and descriptor of the classes it visits to a member
 * visitor.
 */
public class NamedEntry2 implements Visitor4 {
	private final String name;
	private final String descriptor;
	private final ReportVisitor delegate;

	public NamedEntry2(String name, String descriptor, ReportVisitor delegate) {
		this.name = name;
		this.descriptor = descriptor;
		this.delegate = delegate;
	}

	public final void visit(ClassInfo2 programClass) {
		programClass.writeMemberAll(name, descriptor, delegate);
	}

	public final void visit(ClassNode libraryClass) {
		libraryClass.writeMemberAll(name, descriptor, delegate);
	}
}
