package unnamed;

/**
 * Hands on the classes that have all the required access flags set and all the refused ones
 * unset.
 */
public class ClassFlagFilter implements Visitor4 {
	private final int required;
	private final int refused;
	private final Visitor4 visitor;

	public ClassFlagFilter(int required, int refused, Visitor4 visitor) {
		this.required = required;
		this.refused = refused;
		this.visitor = visitor;
	}

	public final void visit(ClassInfo2 programClass) {
		if (accepts(programClass.getIndex())) {
			visitor.visit(programClass);
		}
	}

	public final void visit(ClassNode libraryClass) {
		if (accepts(libraryClass.getIndex())) {
			visitor.visit(libraryClass);
		}
	}

	private boolean accepts(int flags) {
		return (flags & required) == required && (flags & refused) == 0;
	}
}
