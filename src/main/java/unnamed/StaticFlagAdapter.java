package unnamed;

/**
 * Sets the static flag and clears the final flag of visited elements that fail the access check,
 * then passes them on to an optional delegate.
 */
public class StaticFlagAdapter extends AbstractVisitor implements ReportVisitor, Visitor3 {

    private final ReportVisitor delegate;

    /**
     * Constructor.
     */
    public StaticFlagAdapter() {
        this(null);
    }

    public StaticFlagAdapter(ReportVisitor delegate) {
        this.delegate = delegate;
    }

    public final void visit(ClassInfo2 classInfo, ElementList elementList) {
        if (!AccessUtil.isKept(elementList, 0)) {
            ((Annotation) elementList).flags = (elementList.getIndex() & ~AccessFlags.FINAL) | AccessFlags.STATIC;
            if (delegate != null) {
                delegate.visit(classInfo, elementList);
            }
        }
    }
}
