package unnamed;

/**
 * A list of nodes, built as a chain of cells: the left of each cell is its
 * element, the right is the rest of the list (null at the end).
 */
public class TypeList extends Node2 {
    private Node2 element;
    private TypeList next;

    public TypeList(Node2 element, TypeList next) {
        this.element = element;
        this.next = next;
    }

    public TypeList(Node2 element) {
        this(element, null);
    }

    public Node2 getLeft() {
        return element;
    }

    public Node2 getRight() {
        return next;
    }

    public void setLeft(Node2 left) {
        element = left;
    }

    public void setRight(Node2 right) {
        next = (TypeList) right;
    }

    public final Node2 getElement() {
        return element;
    }

    public final void setElement(Node2 node) {
        element = node;
    }

    public final TypeList getNextNode() {
        return next;
    }

    /**
     * The cell n places further down the list (this cell for 0), or null
     * past its end.
     */
    public final TypeList nthNode(int n) {
        TypeList list = this;
        while (n-- > 0 && list != null) {
            list = list.next;
        }
        return list;
    }

    /**
     * Adds the node at the end of the list and returns the list; a null list
     * gives a list of that node alone.
     */
    public static TypeList appendValue(TypeList list, Node2 node) {
        TypeList cell = new TypeList(node);
        if (list == null) {
            return cell;
        }
        TypeList last = list;
        while (last.next != null) {
            last = last.next;
        }
        last.next = cell;
        return list;
    }

    public void accept(VisitorAdapter2 visitor) throws BytecodeException {
        visitor.visit(this);
    }
}
