/*
 * Runs three visitors over each ClassInfo2 node in a fixed order: the slot assigner, then the
 * sorting visitor, then the sorting handler.
 */
package unnamed;

public class CompoundStyle extends AbstractVisitor implements
        Visitor4 {
    private final Visitor4 primary = new SortingVisitor();
    private final Visitor4 secondary = new SlotAssigner();
    private final Visitor4 tertiary = new SortingHandler();

    public final void visit(ClassInfo2 node) {
        node.accept(secondary);
        node.accept(this.primary);
        node.accept(tertiary);
    }
}
