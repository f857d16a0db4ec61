/*
 * Passes a visit on to the wrapped visitor only when the range entry contains the configured flag;
 * otherwise the call does nothing, so the wrapper filters which ranges the delegate sees.
 */
package unnamed;

public class FlagGatedRenderer implements CodeRangeVisitor {

    private final int flag;

    private final CodeRangeVisitor delegate;

    public FlagGatedRenderer(int flag, CodeRangeVisitor delegate) {
        this.flag = flag;
        this.delegate = delegate;
    }

    public final void visit(ClassEntry cpg, Describable constantVisitor, CodeAttribute2 codeAttribute, RangeEntry codeRangeEntry) {
        if (codeRangeEntry.contains(flag)) {
            delegate.visit(cpg, constantVisitor, codeAttribute, codeRangeEntry);
        }
    }
}
