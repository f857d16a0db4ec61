/*
 * Forwards element visits to its Visitor4 listener by calling element.visit with it, while
 * value-node visits do nothing.
 */
package unnamed;

public class StateForwarder extends AbstractVisitor implements NodeVisitor
{
    private final Visitor4 listener;
    
    public StateForwarder (Visitor4 listener)
    {
        this.listener = listener;
    }
    
    public final void visit (ClassEntry node, ValueNode value)
    {
    }
    
    public final void visit (ClassEntry node, Element2 element)
    {
        element.visit(listener);
    }
}
