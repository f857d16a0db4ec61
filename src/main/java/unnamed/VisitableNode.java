/*
 * BoundSlot node holding a tag, slot, owner and binder, with a fixed size of 10.
 */
package unnamed;

public class VisitableNode
	extends BoundSlot
{
	// Constructors
	public VisitableNode(int tag, int slot, ClassEntry owner, AttributeVisitor3 visitor)
	{
		this.index = tag;
		this.position = slot;
		this.owner = owner;
		this.binder = visitor;
	}

	public VisitableNode()
	{
	}

	// Methods
	public final int size()
	{
		return 10;
	}

	public final void apply(ClassEntry generator, NodeVisitor visitor)
	{
		// Double dispatch: the visitor receives this node together with the generator.
		visitor.visit(generator, this);
	}
}
