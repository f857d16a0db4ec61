package unnamed;

public class ArrayNode3 extends BaseNode {
    public final void visit(ClassContext clazz, ConstantPoolRef cpool, Arguments block, Visitor2 visitor) {
        visitor.visit(clazz, cpool, block, this);
    }

    public final void accept(ClassContext clazz, ConstantPoolRef cpool, Arguments block, BlockVisitor extra) {
        for (int i = 0; i < count; i++)
            extra.visitBlock(clazz, cpool, block, children[i]);
    }

    public Child[] children;
    public int count;
}
