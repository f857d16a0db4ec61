/*
 * A fixed three-element list built from chained TypeList cells; the getters and setters reach the
 * first, second and third cells by following next links. getTypeName returns the stored label, and
 * accept dispatches to the visitor's overload for this type.
 */
package unnamed;

public class ThreeChildNode extends TypeList {

    private static String label;

    // The label is stored XOR-masked and unmasked once when the class loads.
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 48;
                    break;
                case 1:
                    key = 100;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 28;
                    break;
                default:
                    key = 21;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        label = new String(chars).intern();
    }

    public ThreeChildNode(Node2 node, Node2 node1, Node2 node2) {
        // Builds the chain node, node1, node2; every accessor below assumes the chain keeps
        // exactly this length.
        super(node, new TypeList(node1, new TypeList(node2)));
    }

    public final Node2 getFirst() {
        return getElement();
    }

    public final void setFirst(Node2 node) {
        setElement(node);
    }

    /**
     * One hop along the chain.
     */
    public final Node2 getSecond() {
        return getNextNode().getElement();
    }

    public final void setSecond(Node2 node) {
        getNextNode().setElement(node);
    }

    /**
     * Two hops along the chain.
     */
    public final Node2 getThird() {
        return getNextNode().getNextNode().getElement();
    }

    public final void setThird(Node2 node) {
        getNextNode().getNextNode().setElement(node);
    }

    public final String getTypeName() {
        return label;
    }

    public final void accept(VisitorAdapter2 visitor)
            throws BytecodeException {
        visitor.visit(this);
    }
}
