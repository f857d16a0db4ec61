/*
 * A TypeList cell that reads its left side as a TypeList, the next node's element as a TreeNode2,
 * and the element two nodes on.
 */
package unnamed;

public class LinkedNode extends TypeList {

	public LinkedNode(Node2 left, TypeList nameNode) {
		super(left, nameNode);
	}

	public final TypeList getLeftList() {
		return (TypeList) getLeft();
	}

	public final TreeNode2 getNameNode() {
		return (TreeNode2) getNextNode().getElement();
	}

	public final Node2 getThirdElement() {
		return nthNode(2).getElement();
	}

	public final void accept(VisitorAdapter2 visitorAdapter2)
		throws BytecodeException {
		visitorAdapter2.visit(this);
	}
}
