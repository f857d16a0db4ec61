/*
 * Item of kind 1 that dispatches back to its caller: each accept variant passes itself and its
 * arguments unchanged to the matching Callback2 method, so the callback chooses the behaviour for
 * this node type.
 */
package unnamed;

public class LeafNode extends Item {

	public final int getKind() {
		return 1;
	}

	public final void accept(ClassEntry c, Describable struct, CodeAttribute2 ca, int currentIndex, Callback2 callback) {
		callback.visit(c, struct, ca, currentIndex, this);
	}

	public final void acceptIndexed(ClassEntry c, Describable struct, CodeAttribute2 ca, int currentIndex, int node,
			Callback2 callback) {
		callback.visitIndexed(c, struct, ca, currentIndex, node, this);
	}

	public final void acceptRange(ClassEntry c, Describable struct, CodeAttribute2 ca, int currentIndex, int node,
			Callback2 callback) {
		callback.visitRange(c, struct, ca, currentIndex, node, this);
	}

	public final String toString() {
		return "";
	}
}
