package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The class-file writer: writes a program class with its constant pool, fields, methods and
 * attributes to a data output. The ValueWriter writes the constants' bodies. Each attribute is
 * written as its name index, its length and its body; the OutputVisitor writes the bodies, the IndexRecordingVisitor the stack map frames, and
 * the nested writers the verification types and the annotation element values.
 */
public class WriterContext extends AbstractVisitor implements Visitor4, ReportVisitor, NodeVisitor, Visitor3 {
    private Output output;
    private Output[] outer = new Output[8];
    private int depth;
    private final ValueWriter valueWriter = new ValueWriter(this);
    private final OutputVisitor bodyWriter = new OutputVisitor(this);
    private final IndexRecordingVisitor frameWriter = new IndexRecordingVisitor(this);
    private final TypeWriter typeWriter = new TypeWriter();
    private final ElementWriter elementWriter = new ElementWriter();

    public WriterContext(DataOutput output) {
        this.output = new Output(output);
    }

    public static Output getOutput(WriterContext context) {
        return context.output;
    }

    public static Callback2 getTypeWriter(WriterContext context) {
        return context.typeWriter;
    }

    public static IndexRecordingVisitor getNestedWriter(WriterContext context) {
        return context.frameWriter;
    }

    public static OperandVisitor getElementWriter(WriterContext context) {
        return context.elementWriter;
    }

    // classes and members

    public final void visit(ClassInfo2 classInfo) {
        this.output.writeInt(0xCAFEBABE);
        this.output.writeShort(classInfo.version & 0xffff);
        this.output.writeShort(classInfo.version >>> 16);
        this.output.writeShort(classInfo.constantPoolCount);
        classInfo.walk(this);
        this.output.writeShort(classInfo.flags);
        this.output.writeShort(classInfo.first);
        this.output.writeShort(classInfo.index);
        this.output.writeShort(classInfo.valueCount);
        for (int i = 0; i < classInfo.valueCount; i++) {
            this.output.writeShort(classInfo.valueIndices[i]);
        }
        this.output.writeShort(classInfo.holderCount);
        classInfo.write((ReportVisitor) this);
        this.output.writeShort(classInfo.memberCount);
        classInfo.writeAll((ReportVisitor) this);
        this.output.writeShort(classInfo.count);
        classInfo.addAttribute(this);
    }

    public final void visit(ClassInfo2 classInfo, FieldInfo field) {
        this.writeMember(field);
        field.accept(classInfo, (Visitor3) this);
    }

    public final void visit(ClassInfo2 classInfo, ElementList method) {
        this.writeMember(method);
        method.accept(classInfo, (Visitor3) this);
    }

    private void writeMember(Annotation member) {
        this.output.writeShort(member.flags);
        this.output.writeShort(member.nameIndex);
        this.output.writeShort(member.descriptorIndex);
        this.output.writeShort(member.count);
    }

    // constants: the tag, then the body that the ValueWriter writes

    public final void visit(ClassEntry classEntry, ValueNode constant) {
        this.output.writeByte(constant.size());
        constant.apply(classEntry, this.valueWriter);
    }

    // attributes: the name index, then the length and the body that the OutputVisitor writes

    private void open(AbstractNode2 attribute) {
        this.output.writeShort(attribute.kind);
        if (this.depth == this.outer.length) {
            Output[] larger = new Output[this.depth * 2];
            System.arraycopy(this.outer, 0, larger, 0, this.depth);
            this.outer = larger;
        }
        this.outer[this.depth++] = this.output;
        this.output = new Output();
    }

    private void close() {
        byte[] body = this.output.toByteArray();
        this.output = this.outer[--this.depth];
        this.outer[this.depth] = null;
        this.output.writeInt(body.length);
        this.output.write(body);
    }

    public final void visit(ClassEntry c, LiteralNode a) { open(a); a.visit(c, bodyWriter); close(); }
    public final void visit(ClassEntry c, LocalVariable a) { open(a); a.visit(c, bodyWriter); close(); }
    public final void visit(ClassEntry c, VisitableBase a) { open(a); a.visit(c, bodyWriter); close(); }
    public final void visit(ClassEntry c, ConstantElement a) { open(a); a.visit(c, bodyWriter); close(); }
    public final void visit(ClassEntry c, ItemNode a) { open(a); a.visit(c, bodyWriter); close(); }
    public final void visit(ClassEntry c, LocalElement a) { open(a); a.visit(c, bodyWriter); close(); }
    public final void visit(ClassEntry c, VisitableNode2 a) { open(a); a.visit(c, bodyWriter); close(); }
    public final void visit(ClassEntry c, ClassRef a) { open(a); a.visit(c, bodyWriter); close(); }
    public final void visit(ClassEntry c, DispatchingNode a) { open(a); a.visit(c, bodyWriter); close(); }
    public final void visit(ClassEntry c, InvisibleAnnotations a) { open(a); a.visit(c, bodyWriter); close(); }
    public final void visit(ClassEntry c, ValueSource s, LocalElement a) { open(a); a.visit(c, s, bodyWriter); close(); }
    public final void visit(ClassEntry c, ValueSource s, VisitableNode2 a) { open(a); a.visit(c, s, bodyWriter); close(); }
    public final void visit(ClassEntry c, ValueSource s, ClassRef a) { open(a); a.visit(c, s, bodyWriter); close(); }
    public final void visit(ClassEntry c, ValueSource s, InvokeDynamic a) { open(a); a.visit(c, s, bodyWriter); close(); }
    public final void visit(ClassEntry c, ValueSource s, DispatchingNode a) { open(a); a.visit(c, s, bodyWriter); close(); }
    public final void visit(ClassEntry c, ValueSource s, InvisibleAnnotations a) { open(a); a.visit(c, s, bodyWriter); close(); }
    public final void visit(ClassEntry c, Describable m, LocalElement a) { open(a); a.visit(c, m, bodyWriter); close(); }
    public final void visit(ClassEntry c, Describable m, VisitableNode2 a) { open(a); a.visit(c, m, bodyWriter); close(); }
    public final void visit(ClassEntry c, Describable m, ClassRef a) { open(a); a.visit(c, m, bodyWriter); close(); }
    public final void visit(ClassEntry c, Describable m, IndexArrayNode a) { open(a); a.visit(c, m, bodyWriter); close(); }
    public final void visit(ClassEntry c, Describable m, CodeAttribute2 a) { open(a); a.visit(c, m, bodyWriter); close(); }
    public final void visit(ClassEntry c, Describable m, DispatchingNode a) { open(a); a.visit(c, m, bodyWriter); close(); }
    public final void visit(ClassEntry c, Describable m, InvisibleAnnotations a) { open(a); a.visit(c, m, bodyWriter); close(); }
    public final void visit(ClassEntry c, Describable m, LineElement a) { open(a); a.visit(c, m, bodyWriter); close(); }
    public final void visit(ClassEntry c, Describable m, ExceptionTable a) { open(a); a.visit(c, m, bodyWriter); close(); }
    public final void visit(ClassEntry c, Describable m, Annotation2 a) { open(a); a.visit(c, m, bodyWriter); close(); }
    public final void visit(ClassEntry c, Describable m, CodeAttribute2 code, Operand a) { open(a); a.visit(c, m, code, (Visitor3) bodyWriter); close(); }
    public final void visit(ClassEntry c, Describable m, CodeAttribute2 code, ItemList a) { open(a); a.visit(c, m, code, (Visitor3) bodyWriter); close(); }
    public final void visit(ClassEntry c, Describable m, CodeAttribute2 code, FieldRefElement a) { open(a); a.visit(c, m, code, (Visitor3) bodyWriter); close(); }
    public final void visit(ClassEntry c, Describable m, CodeAttribute2 code, ArrayNode3 a) { open(a); a.visit(c, m, code, (Visitor3) bodyWriter); close(); }
    public final void visit(ClassEntry c, Describable m, CodeAttribute2 code, Constant a) { open(a); a.visit(c, m, code, (Visitor3) bodyWriter); close(); }

    /** Writes the bodies of the object and uninitialized verification types. */
    private final class TypeWriter extends AbstractVisitor {
        public void visit(ClassEntry c, Describable m, CodeAttribute2 code, int offset, IndexValue type) {
            output.writeShort(type.index);
        }

        public void visit(ClassEntry c, Describable m, CodeAttribute2 code, int offset, IndexedNode type) {
            output.writeShort(type.index);
        }
    }

    /** Writes the bodies of the annotation element values. */
    private final class ElementWriter extends AbstractVisitor {
        public void visit(ClassEntry c, Scope annotation, ConstantRef value) {
            output.writeShort(value.flags);
        }

        public void visit(ClassEntry c, Scope annotation, SimpleOperand value) {
            output.writeShort(value.nameIndex);
            output.writeShort(value.constantIndex);
        }

        public void visit(ClassEntry c, Scope annotation, ParentNode value) {
            output.writeShort(value.pageIndex);
        }

        public void visit(ClassEntry c, Scope annotation, Unary value) {
            bodyWriter.visitSimple(c, value.annotation);
        }

        public void visit(ClassEntry c, Scope annotation, ArrayNode value) {
            output.writeShort(value.count);
            value.acceptChildren(c, annotation, bodyWriter);
        }
    }

    /** A data output whose writes throw no checked exceptions. */
    public static final class Output {
        private final ByteArrayOutputStream buffer;
        private final DataOutput output;

        Output() {
            this.buffer = new ByteArrayOutputStream();
            this.output = new DataOutputStream(this.buffer);
        }

        Output(DataOutput output) {
            this.buffer = null;
            this.output = output;
        }

        final byte[] toByteArray() {
            return this.buffer.toByteArray();
        }

        public final void write(byte[] bytes) {
            this.write(bytes, 0, bytes.length);
        }

        public final void writeBytes(byte[] bytes) {
            this.write(bytes, 0, bytes.length);
        }

        public final void write(byte[] bytes, int offset, int length) {
            try {
                this.output.write(bytes, offset, length);
            } catch (IOException e) {
                throw new RuntimeException(e.getMessage());
            }
        }

        public final void writeByte(int value) {
            try {
                this.output.writeByte(value);
            } catch (IOException e) {
                throw new RuntimeException(e.getMessage());
            }
        }

        public final void writeShort(int value) {
            try {
                this.output.writeShort(value);
            } catch (IOException e) {
                throw new RuntimeException(e.getMessage());
            }
        }

        public final void writeInt(int value) {
            try {
                this.output.writeInt(value);
            } catch (IOException e) {
                throw new RuntimeException(e.getMessage());
            }
        }

        public final void writeFloat(float value) {
            this.writeInt(Float.floatToRawIntBits(value));
        }

        public final void writeDouble(double value) {
            this.writeLong(Double.doubleToRawLongBits(value));
        }

        public final void writeLong(long value) {
            try {
                this.output.writeLong(value);
            } catch (IOException e) {
                throw new RuntimeException(e.getMessage());
            }
        }
    }
}
