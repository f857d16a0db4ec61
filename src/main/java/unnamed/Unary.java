package unnamed;

/**
 * An annotation element value: an annotation nested in another.
 */
public class Unary extends AbstractNode {
    public Scope annotation;

    public Unary() {
    }

    public Unary(int index, Scope annotation) {
        this.index = index;
        this.annotation = annotation;
    }

    public final int size() {
        return '@';
    }

    public final void execute(ClassEntry classEntry, Scope scope, OperandVisitor visitor) {
        visitor.visit(classEntry, scope, this);
    }

    /** Visits the nested annotation. */
    public final void accept(ClassEntry classEntry, InstructionVisitor visitor) {
        visitor.visitSimple(classEntry, this.annotation);
    }
}
