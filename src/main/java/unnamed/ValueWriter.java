package unnamed;

public class ValueWriter extends AbstractVisitor implements NodeVisitor {
    public final ByteSink out;

    public ValueWriter(ByteSink out) {
        this.out = out;
    }

    public final void visit(ClassEntry entry, IntValueNode node) {
        ByteSink.writerOf(this.out).writeInt(node.value);
    }

    public final void visit(ClassEntry entry, KindOperand node) {
        ByteSink.writerOf(this.out).writeLong(node.kind);
    }

    public final void visit(ClassEntry entry, FloatValue node) {
        ByteSink.writerOf(this.out).writeFloat(node.value);
    }

    public final void visit(ClassEntry entry, DoubleConstant node) {
        ByteSink.writerOf(this.out).writeDouble(node.value);
    }

    public final void visit(ClassEntry entry, Element2 node) {
        ByteSink.writerOf(this.out).writeShort(node.constantIndex);
    }

    public final void visit(ClassEntry entry, ConstantUtf8 node) {
        byte[] bytes;
        ByteSink.writerOf(this.out).writeShort((bytes = node.getBytes()).length);
        ByteSink.writerOf(this.out).writeBytes(bytes);
    }

    public final void visit(ClassEntry entry, BoundSlot node) {
        ByteSink.writerOf(this.out).writeShort(node.index);
        ByteSink.writerOf(this.out).writeShort(node.position);
    }

    public final void visit(ClassEntry entry, Reference node) {
        ByteSink.writerOf(this.out).writeShort(node.index);
    }

    public final void visit(ClassEntry entry, ClassNode2 node) {
        ByteSink.writerOf(this.out).writeShort(node.first);
        ByteSink.writerOf(this.out).writeShort(node.second);
    }
}
