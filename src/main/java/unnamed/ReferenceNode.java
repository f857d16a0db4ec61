/*
 * A node built on TypeList. The right child is wrapped in an extra TypeList, so getRightChild
 * reads getRight().getLeft(). An optional attachment is appended through appendValue, and
 * getAttachment looks for it behind the wrapper. The two-child constructor leaves the node
 * unflagged with a fixed rank. The rank constructor has a null left side and is flagged. create
 * uses the two-child form and then sets the flag, so the flag only chooses which type label
 * getTypeName returns.
 */
package unnamed;

/**
 * A binary node with an optional attachment.
 *
 */
public class ReferenceNode extends TypeList implements CodeTable {

    public boolean flagged;
	public int rank;

    public ReferenceNode(TypeList left, TypeList right) {
        // The wrapper leaves room after the right child for an attachment.
        super(left, new TypeList(right));
        this.flagged = false;
		this.rank = 307;
    }
	
	public ReferenceNode(int rank, TypeList item, ConstantDoubleEntry scope) {
		super(null, new TypeList(item));
		flagged = true;
		this.rank = rank;
		if (scope != null) {
			// With a null scope nothing is appended, and getAttachment then returns null.
			appendValue((TypeList) this, (Node2) scope);
		}
    }

    public static ReferenceNode create(TypeList left, TypeList right, ConstantDoubleEntry scope) {
        ReferenceNode result = new ReferenceNode(left, right);
		// This overrides the false set by the two-child constructor.
		result.flagged = true;
        if (scope != null) {
			appendValue((TypeList) result, (Node2) scope);
		}
        return result;
	}

    public final boolean isFlagged() {

        return flagged;
    }
	
	public final int getRank() {

        return rank;
    }

    public final TypeList getLeftChild() {

        return (TypeList)getLeft();
    }

    public final TypeList getRightChild() {

        return (TypeList)getRight().getLeft();
    }

    public final TypeList getLastChild() {

        return getRightChild();
    }
    
    /**
     * Return the attachment of this node, if any.
     */
	public final ConstantDoubleEntry getAttachment() {
		// The slot after the wrapped right child holds the attachment node when one was appended.
		Node2 topNode = getRight().getRight();
        if (topNode == null) {
            return null;
        } else {
            return (ConstantDoubleEntry)topNode.getLeft();
        }
	}

    public final void accept(VisitorAdapter2 visitor) throws BytecodeException {

        visitor.visit(this);
    }

    public final String getTypeName() {

        return flagged ? labels3[1] : labels3[0];
    }
	
	private static String[] labels3 = {
		decryptString(""),
		decryptString(""),
		};

    /**
     * Decodes an XOR-obfuscated string.
     */
    private static String decryptString(String string) {
        // Each char is XORed with a key that depends on its position mod 5, and the result is
        // interned.
        char[] chars = string.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 24;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 62;
                    break;
                case 3:
                    key = 33;
                    break;
                default:
                    key = 95;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
