/*
 * Bound slot that reports a fixed size of 11 and hands itself to the visitor's matching overload.
 * The full constructor fills the inherited index, position, owner and binder.
 */
package unnamed;

public class TypedNode extends BoundSlot {

    public TypedNode() {
    }

    public TypedNode(int index, int position, ClassEntry owner, AttributeVisitor3 binder) {
        this.index = index;
        this.position = position;
        this.owner = owner;
        this.binder = binder;
    }

    public int size() {
        return 11;
    }

    public void apply(ClassEntry classEntry, NodeVisitor NodeVisitor) {
        NodeVisitor.visit(classEntry, this);
    }

}
