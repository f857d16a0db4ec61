package unnamed;

public class LeafNode extends Item {

	public final int size() {
		return 1;
	}

	public final void visit(ClassEntry c, Describable struct, CodeAttribute2 ca, int currentIndex, Callback2 callback) {
		callback.visit(c, struct, ca, currentIndex, this);
	}

	public final void visit(ClassEntry c, Describable struct, CodeAttribute2 ca, int currentIndex, int node,
			Callback2 callback) {
		callback.visit(c, struct, ca, currentIndex, node, this);
	}

	public final void visit2(ClassEntry c, Describable struct, CodeAttribute2 ca, int currentIndex, int node,
			Callback2 callback) {
		callback.visit2(c, struct, ca, currentIndex, node, this);
	}

	public final String toString() {
		return "";
	}
}
