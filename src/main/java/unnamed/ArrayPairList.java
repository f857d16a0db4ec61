/*
 * Keeps two parallel Vectors, so index i pairs a CodeNode with an ArrayList; add and remove always
 * change both, which keeps the two lists the same length.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Vector;

public final class ArrayPairList {
	private Vector keys = new Vector();
	private Vector values = new Vector();

	public final void add(CodeNode node, ArrayList list) {
		keys.add(node);
		values.add(list);
	}

	public final boolean isEmpty() {
		return keys.isEmpty();
	}

	public final void removeFirst() {
		remove(0);
	}

	/**
	 * An out-of-range index throws from the keys Vector before the values Vector is touched, so
	 * the pairs stay aligned.
	 */
	public final void remove(int index) {
		keys.remove(index);
		values.remove(index);
	}

	public final CodeNode getKey(int index) {
		return (CodeNode) keys.get(index);
	}

	public final ArrayList getValue(int index) {
		return (ArrayList) values.get(index);
	}

	public final int size() {
		return keys.size();
	}
}
