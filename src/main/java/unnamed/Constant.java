package unnamed;

/**
 * The local variable type table of a code attribute: its entries.
 */
public class Constant extends AbstractNode2 {
    public int count;
    public RefArrayHolder[] holders;

    public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, Visitor3 visitor) {
        visitor.visit(classEntry, method, code, this);
    }

    /** Visits every entry. */
    public final void accept(ClassEntry classEntry, Describable method, CodeAttribute2 code, CodeRefArrayVisitor visitor) {
        for (int i = 0; i < count; i++) {
            visitor.visit(classEntry, method, code, holders[i]);
        }
    }
}
