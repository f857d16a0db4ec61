/*
 * Tree node over a TypeList whose parts are read by position: the left node is the owner, the next
 * node holds class info, and child nodes 2 to 4 hold two type lists and an int token. Each getter
 * casts the stored element to the expected type. matchesName compares the class info text with a
 * constant set once when the class loads.
 */
package unnamed;

public
class TypeRefNode extends TypeList {

    public static final String expectedName;

    static {
        // Decodes the constant by XOR with a five-key cycle, once per class load.
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 17;
                    break;
                case 1:
                    key = 96;
                    break;
                case 2:
                    key = 36;
                    break;
                case 3:
                    key = 2;
                    break;
                default:
                    key = 1;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        expectedName = new String(chars).intern();
    }

    /**
     * Creates new TypeRefNode.
     */
    public
    TypeRefNode(Node2 pos, TypeList node) {
        super(pos, node);
    }

    /**
     * Returns true if the text of the class info value node equals
     * expectedName.
     */
    public final
    boolean matchesName() {
        // A missing value node counts as no match instead of causing an exception.
        TextNode value = getClassInfo().getValueNode();
        if (value == null)
            return false;
        // Calling equals on the constant stays valid when the node's text is null; it just returns
        // false.
        return expectedName.equals(value.getText());
    }

    public final
    TypeList getOwner() {
        // The owner is whatever sits in the left slot, cast to TypeList.
        return (TypeList) getLeft();
    }

    /**
     * Returns the class info node.
     */
    public final
    TreeNode2 getClassInfo() {
        return (TreeNode2) getNextNode().getElement();
    }

    /**
     * Returns the element of child node 2.
     */
    public final
    TypeList getLeft2() {
        return (TypeList) nthNode(2).getElement();
    }

    /**
     * Returns the element of child node 3.
     */
    public final
    TypeList getRight2() {
        return (TypeList) nthNode(3).getElement();
    }

    /**
     * Returns the int token.
     */
    public final
    IntToken getBody() {
        return (IntToken) nthNode(4).getElement();
    }

    public final
    void accept(VisitorAdapter2 v) throws BytecodeException {
        // Double dispatch: selects the visitor's overload for this node type.
        v.visit(this);
    }

}
