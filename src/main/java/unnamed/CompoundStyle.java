package unnamed;

public class CompoundStyle extends AbstractVisitor implements
        StatementVisitor {
    private final StatementVisitor primary = new SortingVisitor();
    private final StatementVisitor secondary = new SlotAssigner();
    private final StatementVisitor tertiary = new SortingHandler();

    public final void visit(ClassInfo2 node) {
        node.accept(secondary);
        node.accept(this.primary);
        node.accept(tertiary);
    }
}
