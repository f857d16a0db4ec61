package unnamed;

/**
 * Hands the constants of the program classes it visits to a constant visitor.
 */
public class ClassMemberAcceptor implements Visitor4 {
	private final NodeVisitor visitor;

	public ClassMemberAcceptor(NodeVisitor visitor) {
		this.visitor = visitor;
	}

	public final void visit(ClassInfo2 programClass) {
		programClass.walk(visitor);
	}

	public final void visit(ClassNode libraryClass) {
	}
}
