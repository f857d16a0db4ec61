/*
 * Groups nodes into sets that share one value, in the manner of a union-find structure. A node's
 * link either points to another ChainNode or, in the last node of the chain, holds the shared
 * value. prepend, setLink, getLink and merge all go through getRoot, so every node of a set sees
 * the same value. merge joins two sets by pointing one root at the other and combining their
 * values.
 */
package unnamed;

public class ChainNode extends AbstractValue2 {
	private Value link;

	public final void prepend(Value value) {
		ChainNode root = getRoot();
		Value old = root.link;
		// If there is no value yet, the new one is stored as is; otherwise the new value is the
		// receiver of merge, with the old value as its argument.
		root.link = old != null ? value.merge(old) : value;
	}

	public final void setLink(Value value) {
		getRoot().link = value;
	}

	public final Value getLink() {
		return getRoot().link;
	}

	public final Value merge(Value value) {
		// The argument must be a ChainNode; any other Value throws ClassCastException.
		ChainNode node2 = (ChainNode) value;
		ChainNode root1 = getRoot();
		ChainNode root2 = node2.getRoot();
		// Both values are read before root2 is relinked, because relinking overwrites root2's
		// value slot.
		Value result1 = root1.link;
		Value result2 = root2.link;
		if (root1 != root2) {
			root2.link = root1;
		}
		// Null means no value, so null and v give v, and merge is called only when both sides hold
		// a value.
		root1.link = result1 == null ? result2 : (result2 == null ? result1 : result1.merge(result2));
		return root1;
	}

	public final int getTypeCode() {
		return 0;
	}

	public final String getLabel() {
		return null;
	}

	public final boolean equals(Object obj) {
		if (obj == null || getClass() != obj.getClass())
			return false;
		ChainNode chainnode = (ChainNode) obj;
		Value link1 = getLink();
		Value link2 = chainnode.getLink();
		// Two nodes are equal when their roots hold equal values or both hold none, even if the
		// nodes are in different sets.
		return link1 == null ? link2 == null : link1.equals(link2);
	}

	public final int hashCode() {
		Value rootLink = getLink();
		return getClass().hashCode() ^ (rootLink == null ? 0 : rootLink.hashCode());
	}

	public final String toString() {
		return link == null ? ChainNode.emptyText : link.toString();
	}

	// Follows the chain of linked nodes to the last one, which holds the value.
	public final ChainNode getRoot() {
		ChainNode chainnode;
		// The loop stops at the first node whose link is null or a value other than a ChainNode;
		// links must not form a cycle, or it never ends.
		for (chainnode = this; chainnode.link instanceof ChainNode; chainnode = (ChainNode) chainnode.link)
			;
		return chainnode;
	}

	private static String emptyText;

	// Decodes the XOR-obfuscated string constant.
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 89;
				break;
			case 1:
				key = 39;
				break;
			case 2:
				key = 73;
				break;
			case 3:
				key = 5;
				break;
			default:
				key = 74;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		emptyText = new String(chars).intern();
	}
}
