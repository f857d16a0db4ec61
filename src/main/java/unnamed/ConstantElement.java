package unnamed;

/**
 * The inner classes attribute of a class: its entries.
 */
public class ConstantElement extends AbstractNode2 {
    public int count;
    public Annotation3[] values;

    public final void visit(ClassEntry classEntry, Visitor3 visitor) {
        visitor.visit(classEntry, this);
    }

    /** Visits every entry. */
    public final void accept(ClassEntry classEntry, AttributeVisitor2 visitor) {
        for (int i = 0; i < count; i++) {
            visitor.visit(classEntry, values[i]);
        }
    }
}
