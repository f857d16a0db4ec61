package unnamed;

/**
 * The annotation default attribute of a method: its element value.
 */
public class Annotation2 extends AbstractNode2 {
    public AbstractNode value;

    public final void visit(ClassEntry classEntry, Describable method, Visitor3 visitor) {
        visitor.visit(classEntry, method, this);
    }

    /** Visits the default element value. */
    public final void accept(ClassEntry classEntry, OperandVisitor visitor) {
        value.execute(classEntry, null, visitor);
    }
}
