package unnamed;

/**
 * Marks each attribute it visits as kept; the attribute shrinker then drops the attributes that
 * carry no mark.
 */
public class ValueHolderFilter extends AbstractVisitor implements Visitor3 {
    private static final Object KEPT = new Object();

    public void visit(ClassEntry classEntry, AbstractNode2 attribute) {
        attribute.setValue(KEPT);
    }

    public static boolean isKept(ValueHolder holder) {
        return holder.getValue() == KEPT;
    }
}
