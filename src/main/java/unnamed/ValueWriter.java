/*
 * Serialises constant nodes by double dispatch. Each visit overload writes the node's fields, in
 * field order, to the output obtained from the shared writer context. None of them writes a type
 * tag, so anything that identifies the node kind must be written elsewhere.
 */
package unnamed;

public class ValueWriter extends AbstractVisitor implements NodeVisitor {
    public final WriterContext out;

    public ValueWriter(WriterContext out) {
        this.out = out;
    }

    public final void visit(ClassEntry entry, IntValueNode node) {
        WriterContext.getOutput(this.out).writeInt(node.value);
    }

    public final void visit(ClassEntry entry, KindOperand node) {
        WriterContext.getOutput(this.out).writeLong(node.kind);
    }

    public final void visit(ClassEntry entry, FloatValue node) {
        WriterContext.getOutput(this.out).writeFloat(node.value);
    }

    public final void visit(ClassEntry entry, DoubleConstant node) {
        WriterContext.getOutput(this.out).writeDouble(node.value);
    }

    public final void visit(ClassEntry entry, Element2 node) {
        WriterContext.getOutput(this.out).writeShort(node.constantIndex);
    }

    public final void visit(ClassEntry entry, ConstantUtf8 node) {
        byte[] bytes;
        // Writes a short length followed by the raw bytes. The length comes from the same array
        // that is written, so prefix and content always agree.
        WriterContext.getOutput(this.out).writeShort((bytes = node.getBytes()).length);
        WriterContext.getOutput(this.out).writeBytes(bytes);
    }

    public final void visit(ClassEntry entry, BoundSlot node) {
        // Writes index first, then position, so a reader must consume the two shorts in that
        // order.
        WriterContext.getOutput(this.out).writeShort(node.index);
        WriterContext.getOutput(this.out).writeShort(node.position);
    }

    public final void visit(ClassEntry entry, Reference node) {
        WriterContext.getOutput(this.out).writeShort(node.index);
    }

    public final void visit(ClassEntry entry, ClassNode2 node) {
        // Writes first, then second, as two consecutive shorts.
        WriterContext.getOutput(this.out).writeShort(node.first);
        WriterContext.getOutput(this.out).writeShort(node.second);
    }
}
