/*
 * Node that keeps an array of children. visit passes the node itself to a Visitor3, while accept
 * passes only the first count entries of children, in index order, to a BlockVisitor.
 */
package unnamed;

public class ArrayNode3 extends AbstractNode2 {
    public final void visit(ClassEntry clazz, Describable cpool, CodeAttribute2 block, Visitor3 visitor) {
        visitor.visit(clazz, cpool, block, this);
    }

    public final void accept(ClassEntry clazz, Describable cpool, CodeAttribute2 block, BlockVisitor extra) {
        for (int i = 0; i < count; i++)
            extra.visit(clazz, cpool, block, children[i]);
    }

    public Child[] children;
    public int count;
}
