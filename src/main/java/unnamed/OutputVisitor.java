/*
 * Serialises a tree of nodes by visiting each one and writing its fields, in order, to the output
 * that WriterContext.getOutput returns for sink. Most container nodes write their count first and
 * then call back into their children. The children reach this visitor again or a writer from
 * getNestedWriter or getElementWriter, so byte order follows the call order in each method. Counts
 * come from the nodes' count fields, not from array lengths, and must match the elements each node
 * then visits.
 */
package unnamed;

public class OutputVisitor extends AbstractVisitor implements Visitor3, AttributeVisitor2, CodeRangeVisitor, InstructionHandler, Callback2, ResultVisitor, BlockVisitor,
CodeRefArrayVisitor, InstructionVisitor, OperandVisitor{
    
    /**
     * Every visit fetches the output stream from this context through WriterContext.getOutput.
     */
    public final WriterContext sink;

    public OutputVisitor(WriterContext out) {
        this.sink = out;
    }

    public final void visit(ClassEntry cls, LiteralNode n) {
        // Writes the first n.value bytes of n.bytes, so value serves as the length and must not
        // exceed the array.
        WriterContext.getOutput(this.sink).write(n.bytes, 0, n.value);
    }

    public final void visit(ClassEntry cls, LocalVariable n) {
        WriterContext.getOutput(this.sink).writeShort(n.index);
    }

    public final void visit(ClassEntry cls, VisitableBase n) {
        WriterContext.getOutput(this.sink).writeShort(n.index);
    }

    public final void visit(ClassEntry cls, ConstantElement n) {
        // The count comes before the elements that n.accept sends back to this visitor.
        WriterContext.getOutput(this.sink).writeShort(n.count);
        n.accept(cls, this);
    }

    public final void visit(ClassEntry cls, ItemNode n) {
        WriterContext.getOutput(this.sink).writeShort(n.firstType);
        WriterContext.getOutput(this.sink).writeShort(n.secondType);
    }

    /**
     * LocalElement and VisitableNode2 contribute no bytes.
     */
    public final void visit(ClassEntry cls, LocalElement n) {
    }

    public final void visit(ClassEntry cls, VisitableNode2 n) {
    }

    public final void visit(ClassEntry cls, ClassRef classRef) {
        WriterContext.getOutput(this.sink).writeShort(classRef.index);
    }

    public final void visit(ClassEntry ctx, ValueSource val, InvokeDynamic invokeDyn) {
        WriterContext.getOutput(this.sink).writeShort(invokeDyn.index);
    }

    public final void visit(ClassEntry ctx, Describable info, IndexArrayNode n) {
        WriterContext.getOutput(this.sink).writeShort(n.count);
        // Writes only the first n.count entries of n.indices.
        for (int i = 0; i < n.count; i++) {
            WriterContext.getOutput(this.sink).writeShort(n.indices[i]);
        }
    }

    /**
     * Output order is: firstOffset; maxLocals; lastOffset as a four-byte int; that many bytes of
     * code; the handler count and handlers; then the attribute count and the attributes, written
     * through sink directly. Reordering any step changes the layout.
     */
    public final void visit(ClassEntry ctx, Describable info, CodeAttribute2 args) {
        WriterContext.getOutput(this.sink).writeShort(args.firstOffset);
        WriterContext.getOutput(this.sink).writeShort(args.maxLocals);
        WriterContext.getOutput(this.sink).writeInt(args.lastOffset);
        WriterContext.getOutput(this.sink).write(args.code, 0, args.lastOffset);
        WriterContext.getOutput(this.sink).writeShort(args.handlerCount);
        args.acceptHandlers(ctx, info, this);
        WriterContext.getOutput(this.sink).writeShort(args.attributeCount);
        args.acceptEach(ctx, info, this.sink);
    }

    public final void visit(ClassEntry ctx, Describable info, CodeAttribute2 args, Operand node) {
        WriterContext.getOutput(this.sink).writeShort(node.count);
        // Children are written through a nested writer from the same sink, not through this
        // visitor.
        node.accept(ctx, info, args, WriterContext.getNestedWriter(this.sink));
    }

    public final void visit(ClassEntry ctx, Describable info, CodeAttribute2 args, ItemList n) {
        WriterContext.getOutput(this.sink).writeShort(n.count);
        // ItemList.visit computes each item's running position and calls back into the
        // offset-taking visit below.
        n.visit(ctx, info, args, (InstructionHandler) this);
    }

    public final void visit(ClassEntry ctx, Describable info, CodeAttribute2 code, FieldRefElement node) {
        WriterContext.getOutput(this.sink).writeShort(node.count);
        node.accept(ctx, info, code, this);
    }

    public final void visit(ClassEntry ctx, Describable info, CodeAttribute2 code, ArrayNode3 meta) {
        WriterContext.getOutput(this.sink).writeShort(meta.count);
        meta.accept(ctx, info, code, this);
    }

    public final void visit(ClassEntry ctx, Describable info, CodeAttribute2 code, Constant val) {
        WriterContext.getOutput(this.sink).writeShort(val.count);
        val.accept(ctx, info, code, this);
    }

    public final void visit(ClassEntry cls, InstructionList2 n) {
        WriterContext.getOutput(this.sink).writeShort(n.count);
        n.visitItems(cls, this);
    }

    public final void visit(ClassEntry ctx, Describable owner, CodeInfo n) {
        // The group count is written as a single byte. Each group then writes its own short count
        // and its Scope entries through visitSimple.
        WriterContext.getOutput(this.sink).writeByte(n.count);
        for (int i = 0; i < n.count; i++) {
            int varCount = n.counts[i];
            Scope[] vars = n.valueArrays[i];
            WriterContext.getOutput(this.sink).writeShort(varCount);
            for (int j = 0; j < varCount; j++) {
                this.visitSimple(ctx, vars[j]);
            }
        }
    }

    public final void visit(ClassEntry ctx, Describable owner, Annotation2 n) {
        n.accept(ctx, this);
    }

    public final void visit(ClassEntry ctx, Annotation3 n) {
        WriterContext.getOutput(this.sink).writeShort(n.startX);
        WriterContext.getOutput(this.sink).writeShort(n.startY);
        WriterContext.getOutput(this.sink).writeShort(n.endX);
        WriterContext.getOutput(this.sink).writeShort(n.endY);
    }

    public final void visit(ClassEntry ctx, Describable owner, CodeAttribute2 code, RangeEntry n) {
        WriterContext.getOutput(this.sink).writeShort(n.start);
        WriterContext.getOutput(this.sink).writeShort(n.end);
        WriterContext.getOutput(this.sink).writeShort(n.low);
        WriterContext.getOutput(this.sink).writeShort(n.high);
    }

    public final void visit(ClassEntry ctx, Describable owner, CodeAttribute2 code, int offset, AbstractValue n) {
        // A kind byte tags each value ahead of its payload, which goes through a nested writer;
        // the offset is only passed on.
        WriterContext.getOutput(this.sink).writeByte(n.getKind());
        n.accept(ctx, owner, code, offset, WriterContext.getNestedWriter(this.sink));
    }

    public final void visitAll(ClassEntry ctx, Describable owner, CodeAttribute2 code, IntRange n) {
        WriterContext.getOutput(this.sink).writeShort(n.start);
        WriterContext.getOutput(this.sink).writeShort(n.end);
    }

    public final void visit(ClassEntry ctx, Describable owner, CodeAttribute2 code, Child n) {
        WriterContext.getOutput(this.sink).writeShort(n.firstIndex);
        WriterContext.getOutput(this.sink).writeShort(n.secondIndex);
        WriterContext.getOutput(this.sink).writeShort(n.thirdIndex);
        WriterContext.getOutput(this.sink).writeShort(n.fourthIndex);
        WriterContext.getOutput(this.sink).writeShort(n.fifthIndex);
    }

    public final void visit(ClassEntry cls, Describable ctx, CodeAttribute2 code, RefArrayHolder n) {
        WriterContext.getOutput(this.sink).writeShort(n.firstIndex);
        WriterContext.getOutput(this.sink).writeShort(n.secondIndex);
        WriterContext.getOutput(this.sink).writeShort(n.thirdIndex);
        WriterContext.getOutput(this.sink).writeShort(n.fourthIndex);
        WriterContext.getOutput(this.sink).writeShort(n.fifthIndex);
    }

    public final void visitSimple(ClassEntry ctx, Scope node) {
        // The scope's name index and count come before its children.
        WriterContext.getOutput(this.sink).writeShort(node.nameIndex);
        WriterContext.getOutput(this.sink).writeShort(node.count);
        node.accept(ctx, this);
    }

    public final void visit(ClassEntry ctx, Scope scope, AbstractNode value) {
        int index = value.index;
        // a zero index is not written
        if (index != 0) {
            WriterContext.getOutput(this.sink).writeShort(index);
        }
        // The size goes out as one byte, followed by the body through the element writer; when
        // index is 0, the output starts directly with this byte.
        WriterContext.getOutput(this.sink).writeByte(value.size());
        value.execute(ctx, scope, WriterContext.getElementWriter(this.sink));
    }

}
