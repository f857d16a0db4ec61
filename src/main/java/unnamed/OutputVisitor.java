package unnamed;

public class OutputVisitor extends AbstractVisitor implements Visitor3, AttributeVisitor2, CodeRangeVisitor, InstructionHandler, Callback2, ResultVisitor, BlockVisitor,
CodeRefArrayVisitor, InstructionVisitor, OperandVisitor{
    
    public final ClassFileWriter sink;

    public OutputVisitor(ClassFileWriter out) {
        this.sink = out;
    }

    public final void visit(ClassEntry cls, LiteralNode n) {
        byte[] intValue = new byte[n.value];
        ClassFileWriter.getOutput(this.sink).write(intValue);
        n.bytes = intValue;
    }

    public final void visit(ClassEntry cls, LocalVariable n) {
        ClassFileWriter.getOutput(this.sink).writeShort(n.index);
    }

    public final void visit(ClassEntry cls, VisitableBase n) {
        ClassFileWriter.getOutput(this.sink).writeShort(n.index);
    }

    public final void visit(ClassEntry cls, ConstantElement n) {
        ClassFileWriter.getOutput(this.sink).writeShort(n.index);
        n.accept(cls, this);
    }

    public final void visit(ClassEntry cls, ItemNode n) {
        ClassFileWriter.getOutput(this.sink).writeShort(n.keyIndex);
        ClassFileWriter.getOutput(this.sink).writeShort(n.valueIndex);
    }

    public final void visit(ClassEntry cls, MarkerNode n) {
    }

    public final void visit(ClassEntry cls, FlagNode n) {
    }

    public final void visit(ClassEntry cls, ClassRef classRef) {
        ClassFileWriter.getOutput(this.sink).writeShort(classRef.index);
    }

    public final void visit(ClassEntry ctx, ValueSource val, InvokeDynamic invokeDyn) {
        ClassFileWriter.getOutput(this.sink).writeShort(invokeDyn.index);
    }

    public final void visit(ClassEntry ctx, Describable info, IndexArrayNode n) {
        ClassFileWriter.getOutput(this.sink).writeShort(n.count);
        for (int i = 0; i < n.count; i++) {
            ClassFileWriter.getOutput(this.sink).writeShort(n.indices[i]);
        }
    }

    public final void visit(ClassEntry ctx, Describable info, CodeAttribute2 args) {
        ClassFileWriter.getOutput(this.sink).writeShort(args.firstOffset);
        ClassFileWriter.getOutput(this.sink).writeShort(args.maxLocals);
        ClassFileWriter.getOutput(this.sink).writeInt(args.lastOffset);
        ClassFileWriter.getOutput(this.sink).write(args.code, 0, args.lastOffset);
        ClassFileWriter.getOutput(this.sink).writeShort(args.handlerCount);
        args.acceptHandlers(ctx, info, this);
        ClassFileWriter.getOutput(this.sink).writeShort(args.attributeCount);
        args.acceptEach(ctx, info, this.sink);
    }

    public final void visit(ClassEntry ctx, Describable info, CodeAttribute2 args, Operand node) {
        ClassFileWriter.getOutput(this.sink).writeShort(node.index);
        node.accept(ctx, info, args, ClassFileWriter.getNestedWriter(this.sink));
    }

    public final void visit(ClassEntry ctx, Describable info, CodeAttribute2 args, ItemList n) {
        ClassFileWriter.getOutput(this.sink).writeShort(n.count);
        n.visit(ctx, info, args, (InstructionHandler) this);
    }

    public final void visit(ClassEntry ctx, Describable info, CodeAttribute2 code, FieldRefElement node) {
        ClassFileWriter.getOutput(this.sink).writeShort(node.index);
        node.accept(ctx, info, code, this);
    }

    public final void visit(ClassEntry ctx, Describable info, CodeAttribute2 code, BlockNode meta) {
        ClassFileWriter.getOutput(this.sink).writeShort(meta.index);
        meta.accept(ctx, info, code, this);
    }

    public final void visit(ClassEntry ctx, Describable info, CodeAttribute2 code, Constant val) {
        ClassFileWriter.getOutput(this.sink).writeShort(val.index);
        val.accept(ctx, info, code, this);
    }

    public final void visit(ClassEntry cls, InstructionList2 n) {
        ClassFileWriter.getOutput(this.sink).writeShort(n.count);
        n.visitItems(cls, this);
    }

    public final void visit(ClassEntry ctx, Describable owner, CodeInfo n) {
        ClassFileWriter.getOutput(this.sink).writeByte(n.count);
        for (int i = 0; i < n.count; i++) {
            int varCount = n.counts[i];
            Scope[] vars = n.valueArrays[i];
            ClassFileWriter.getOutput(this.sink).writeShort(varCount);
            for (int j = 0; j < varCount; j++) {
                this.visitSimple(ctx, vars[j]);
            }
        }
    }

    public final void visit(ClassEntry ctx, Describable owner, Annotation2 n) {
        n.value.accept(ctx, null, this);
    }

    public final void visit(ClassEntry ctx, Annotation3 n) {
        ClassFileWriter.getOutput(this.sink).writeShort(n.startX);
        ClassFileWriter.getOutput(this.sink).writeShort(n.startY);
        ClassFileWriter.getOutput(this.sink).writeShort(n.endX);
        ClassFileWriter.getOutput(this.sink).writeShort(n.endY);
    }

    public final void visit(ClassEntry ctx, Describable owner, CodeAttribute2 code, RangeEntry n) {
        ClassFileWriter.getOutput(this.sink).writeShort(n.start);
        ClassFileWriter.getOutput(this.sink).writeShort(n.end);
        ClassFileWriter.getOutput(this.sink).writeShort(n.low);
        ClassFileWriter.getOutput(this.sink).writeShort(n.high);
    }

    public final void visit(ClassEntry ctx, Describable owner, CodeAttribute2 code, int offset, AbstractValue n) {
        ClassFileWriter.getOutput(this.sink).writeByte(n.getKind());
        n.accept(ctx, owner, code, offset, ClassFileWriter.getNestedWriter(this.sink));
    }

    public final void visitAll(ClassEntry ctx, Describable owner, CodeAttribute2 code, IntRange n) {
        ClassFileWriter.getOutput(this.sink).writeShort(n.start);
        ClassFileWriter.getOutput(this.sink).writeShort(n.end);
    }

    public final void visit(ClassEntry ctx, Describable owner, CodeAttribute2 code, Child n) {
        ClassFileWriter.getOutput(this.sink).writeShort(n.first);
        ClassFileWriter.getOutput(this.sink).writeShort(n.second);
        ClassFileWriter.getOutput(this.sink).writeShort(n.third);
        ClassFileWriter.getOutput(this.sink).writeShort(n.fourth);
        ClassFileWriter.getOutput(this.sink).writeShort(n.fifth);
    }

    public final void visit(ClassEntry cls, Describable ctx, CodeAttribute2 code, RefArrayHolder n) {
        ClassFileWriter.getOutput(this.sink).writeShort(n.firstIndex);
        ClassFileWriter.getOutput(this.sink).writeShort(n.secondIndex);
        ClassFileWriter.getOutput(this.sink).writeShort(n.thirdIndex);
        ClassFileWriter.getOutput(this.sink).writeShort(n.fourthIndex);
        ClassFileWriter.getOutput(this.sink).writeShort(n.fifthIndex);
    }

    public final void visitSimple(ClassEntry ctx, Scope node) {
        ClassFileWriter.getOutput(this.sink).writeShort(node.nameIndex);
        ClassFileWriter.getOutput(this.sink).writeShort(node.count);
        node.accept(ctx, this);
    }

    public final void visit(ClassEntry ctx, Scope scope, AbstractNode value) {
        int index = value.index;
        // a zero index is not written
        if (index != 0) {
            ClassFileWriter.getOutput(this.sink).writeShort(index);
        }
        ClassFileWriter.getOutput(this.sink).writeByte(value.size());
        value.execute(ctx, scope, ClassFileWriter.getElementWriter(this.sink));
    }

}
