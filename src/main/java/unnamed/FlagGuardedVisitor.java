package unnamed;

/**
 * Hands the handlers of a subroutine being inlined at a call on to the next visitor, except the
 * handlers whose range holds that call: these already cover the inlined copy that stands in its
 * place.
 */
public class FlagGuardedVisitor implements CodeRangeVisitor {
    private final int callOffset;
    private final CodeRangeVisitor next;

    public FlagGuardedVisitor(int callOffset, CodeRangeVisitor next) {
        this.callOffset = callOffset;
        this.next = next;
    }

    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, RangeEntry handler) {
        if (!handler.contains(this.callOffset)) {
            this.next.visit(classEntry, method, code, handler);
        }
    }
}
