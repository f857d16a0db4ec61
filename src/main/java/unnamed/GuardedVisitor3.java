/*
 * Hands an ElementList to the delegate only when delegate.isNullTagged accepts it. It first calls
 * visitTagged on it and then walks its reference children; elements that are not accepted are
 * skipped silently.
 */
package unnamed;

public class GuardedVisitor3 extends AbstractVisitor
    implements ReportVisitor
{
    public final TreeVisitor delegate;

    public GuardedVisitor3(TreeVisitor treevisitor)
    {
        delegate = treevisitor;
    }

    public final void visit(ClassInfo2 classfile, ElementList annotation)
    {
        if(delegate.isNullTagged(annotation))
        {
            delegate.visitTagged(annotation);
            delegate.visitRefChildren(classfile, annotation);
        }
    }
}
