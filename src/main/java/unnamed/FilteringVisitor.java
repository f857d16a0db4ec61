/*
 * Passes a field or element list to the wrapped visitor only when ValueResolver yields a Value for
 * it that reports itself relevant; a null result or an irrelevant value drops the visit.
 */
package unnamed;

public class FilteringVisitor extends AbstractVisitor implements ReportVisitor
{
    private final ReportVisitor delegate;
    
    public FilteringVisitor (ReportVisitor delegate)
    {
        this.delegate = delegate;
    }
    
    public final void visit (ClassInfo2 state, FieldInfo method)
    {
        Value analyzer;
        if((analyzer = ValueResolver.forField(method)) != null && analyzer.isRelevant())
            delegate.visit(state, method);
    }
    
    public final void visit (ClassInfo2 state, ElementList root)
    {
        Value analyzer;
        if((analyzer = ValueResolver.forList(root)) != null && analyzer.isRelevant())
            delegate.visit(state, root);
    }
}
