package unnamed;

public class FlagGatedRenderer implements CodeEventVisitorQe {

    private final int flag;

    private final CodeEventVisitorQe delegate;

    public FlagGatedRenderer(int flag, CodeEventVisitorQe delegate) {
        this.flag = flag;
        this.delegate = delegate;
    }

    public final void visit(ClassEntry cpg, Describable constantVisitor, CodeAttribute2 codeAttribute, RangeEntry codeRangeEntry) {
        if (codeRangeEntry.contains(flag)) {
            delegate.visit(cpg, constantVisitor, codeAttribute, codeRangeEntry);
        }
    }
}
