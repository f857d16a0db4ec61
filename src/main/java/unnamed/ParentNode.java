package unnamed;

/**
 * A node consisting of a list of child entries.
 */
public class ParentNode extends AbstractNode {

	public int pageIndex;
	
	/**
	 * The child objects of this node; null entries are skipped.
	 */
	public ClassEntry[] children;
	
	/**
	 * Iterate over the child nodes and call accept on them with the requested visitor.
	 * 
	 * @param visitor		the visitor to accept.
	 * 
	 * @see unnamed.AbstractNode#acceptVisitor(unnamed.Visitor4)
	 */
	public final void acceptVisitor(Visitor4 visitor) {
		ClassEntry[] _children = children;
		if (null != _children) {
			for (int i = 0; i < _children.length; i++) {
				ClassEntry childNode = children[i];
				if (null == childNode) {
					continue;
				}
				childNode.accept(visitor);
			}
		}
	}
	
	public final int size() {
		return 0x63;
	}
	
	/**
	 * Calls the appropriate visit method on the specified visitor instance.
	 * 
	 * @param parent		the parent entry
	 * @param source		the scope passed on to the visitor
	 * @param visitor		the visitor to accept
	 */
	public final void execute(ClassEntry parent, Scope source, OperandVisitor visitor) {
		visitor.visit(parent, source, this);
	}
	
}
