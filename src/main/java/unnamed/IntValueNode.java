/*
 * ValueNode holding a mutable int; apply passes the target and this node to the visitor's matching
 * visit overload.
 */
package unnamed;

public class IntValueNode extends ValueNode {
	public int value;

	public IntValueNode() {}

	public IntValueNode(int value) {
		this.value = value;
	}

	public final int getValue2() {
		return value;
	}

	public final void setValue(int value) {
		this.value = value;
	}

	/**
	 * Fixed at 3 whatever the value.
	 */
	public final int size() {
		return 3;
	}

	@Override
	public final void apply(ClassEntry target, NodeVisitor visitor) {
		visitor.visit(target, this);
	}
}
