/*
 * Passes each of the four visit calls to a delegate that can be replaced. While the delegate is
 * null, every visit does nothing, and setDelegate can swap the delegate at any time.
 */
package unnamed;

/**
 * A forwarding visitor that passes every visit on to an optional delegate.
 *
 */
public class ForwardingVisitor implements ReportVisitor {

    private ReportVisitor delegate;

    /**
     * Starts with no delegate, so visits are ignored until setDelegate is called.
     */
    public ForwardingVisitor() {
        this(null);
    }

    public ForwardingVisitor(ReportVisitor delegate) {
        this.delegate = delegate;
    }

    public final void setDelegate(ReportVisitor delegate) {
        this.delegate = delegate;
    }

    public final ReportVisitor getDelegate() {
        return this.delegate;
    }

    /**
     * The null check makes a missing delegate a silent no-op rather than a NullPointerException.
     */
    public final void visit(ClassInfo2 classInfo, FieldInfo fieldInfo) {
        if (delegate != null)
            delegate.visit(classInfo, fieldInfo);
    }

    public final void visit(ClassInfo2 classInfo, ElementList elementList) {
        if (delegate != null)
            delegate.visit(classInfo, elementList);
    }

    public final void visit(ClassNode classNode, WrapperNode wrapperNode) {
        if (delegate != null)
            delegate.visit(classNode, wrapperNode);
    }

    public final void visit(ClassNode classNode, ArrayNode2 arrayNode) {
        if (delegate != null)
            delegate.visit(classNode, arrayNode);
    }
}
