/*
 * A node of fixed size 7 whose name is the UTF-8 entry at its index in a given ClassEntry; it
 * sends itself to node visitors and passes other visitors on to its child entry, if any.
 */
package unnamed;

public class Reference
    extends ValueNode
{
    public Reference()
    {
    }
    
    public Reference(int index, ClassEntry c)
    {
        this.index = index;
        this.child = c;
    }
    
    public final String resolveName(ClassEntry c)
    {
        return c.getUtf8(index);
    }
    
    public final int size()
    {
        return 7;
    }
    
    public final void apply(ClassEntry c, NodeVisitor v)
    {
        v.visit(c, this);
    }
    
    public final void visitChild(Visitor4 v)
    {
        // A node without a child visits nothing.
        if(child != null)
            child.accept(v);
    }
    
    public int
        index;
    public ClassEntry
        child,
        parent;
}
