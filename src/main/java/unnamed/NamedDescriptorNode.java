/*
 * Tree node that pairs a name, kept as the TextNode text, with a descriptor node; accept hands
 * this node to the visitor's overload for it.
 */
package unnamed;

/**
 * Tree node that represented 'name:descriptor'.
 * 
 */

public class NamedDescriptorNode 
    extends TextNode
{
    public TreeNode2 descriptor;
    
    public NamedDescriptorNode(String name, TreeNode2 descriptor)
    {
        super(name);
        
        this.descriptor = descriptor;
    }
    
    public final TreeNode2 getDescriptor()
    {
        return descriptor;
    }

    /**
     * Needs a non-null descriptor; joins the name and the descriptor's kindCode with a colon.
     */
    public final String toString() { return super.text + ":" + descriptor.kindCode(); }
   
    public final void accept(VisitorAdapter2 visitor) throws BytecodeException
    {
        visitor.visit(this);
    }
}
