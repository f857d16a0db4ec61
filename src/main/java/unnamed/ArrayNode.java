package unnamed;

/**
 * An array element value: its element values.
 */
public class ArrayNode extends AbstractNode {
    public int count;
    public AbstractNode[] children;

    public ArrayNode() {
    }

    public ArrayNode(int index, int count, AbstractNode[] children) {
        this.index = index;
        this.count = count;
        this.children = children;
    }

    public final int size() {
        return '[';
    }

    public final void execute(ClassEntry classEntry, Scope scope, OperandVisitor visitor) {
        visitor.visit(classEntry, scope, this);
    }

    /** Visits the element values of the array. */
    public final void acceptChildren(ClassEntry classEntry, Scope scope, OperandVisitor visitor) {
        for (int i = 0; i < this.count; i++) {
            this.children[i].execute(classEntry, scope, visitor);
        }
    }
}
