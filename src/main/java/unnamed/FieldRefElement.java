package unnamed;

/**
 * The line number table of a code attribute: its entries.
 */
public class FieldRefElement extends AbstractNode2 {
    public int count;
    public IntRange[] ranges;

    public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, Visitor3 visitor) {
        visitor.visit(classEntry, method, code, this);
    }

    /** Visits every entry. */
    public final void accept(ClassEntry classEntry, Describable method, CodeAttribute2 code, ResultVisitor visitor) {
        for (int i = 0; i < count; i++) {
            visitor.visitAll(classEntry, method, code, ranges[i]);
        }
    }
}
