package unnamed;

/**
 * The invisible annotations attribute of a class, field or method.
 */
public class InvisibleAnnotations extends InstructionList2 {
	public final void visit(ClassEntry parent, Visitor3 visitor) {
		visitor.visit(parent, this);
	}

	public final void visit(ClassEntry parent, ValueSource field, Visitor3 visitor) {
		visitor.visit(parent, field, this);
	}

	public final void visit(ClassEntry parent, Describable method, Visitor3 visitor) {
		visitor.visit(parent, method, this);
	}
}
