package unnamed;

/**
 * An instruction with a constant pool operand: ldc and its wide forms, the field and method
 * instructions, new, anewarray, checkcast, instanceof and multianewarray. The argument is the
 * pair of bytes after the index of invokeinterface (the count, shifted by 8) and invokedynamic, or
 * the dimensions of multianewarray.
 */
public class BranchPattern extends Instruction2 {
    public int constantIndex;
    public int argument;

    public BranchPattern() {
    }

    public BranchPattern(byte opcode, int constantIndex) {
        this(opcode, constantIndex, 0);
    }

    public BranchPattern(byte opcode, int constantIndex, int argument) {
        this.opcode = opcode;
        this.constantIndex = constantIndex;
        this.argument = argument;
    }

    public final byte canonicalOpcode() {
        return (this.opcode & 0xff) == 19 ? 18 : this.opcode;
    }

    public final Instruction2 shrink() {
        int op = this.opcode & 0xff;
        if (op == 18 || op == 19) {
            this.opcode = (byte) (this.constantIndex <= 255 ? 18 : 19);
        }
        return this;
    }

    public final void readValue(byte[] code, int offset) {
        int op = this.opcode & 0xff;
        if (op == 18) {
            this.constantIndex = readByte(code, offset);
            return;
        }
        this.constantIndex = readShort(code, offset);
        if (op == 185 || op == 186) {
            this.argument = readShort(code, offset + 2);
        } else if (op == 197) {
            this.argument = readByte(code, offset + 2);
        }
    }

    public final void writeValue(byte[] code, int offset) {
        int op = this.opcode & 0xff;
        if (op == 18) {
            if (this.constantIndex > 255) {
                throw new IllegalArgumentException(this.toString());
            }
            writeByte(code, offset, this.constantIndex);
            return;
        }
        writeShort(code, offset, this.constantIndex);
        if (op == 185 || op == 186) {
            writeShort(code, offset + 2, this.argument);
        } else if (op == 197) {
            writeByte(code, offset + 2, this.argument);
        }
    }

    public final int length(int offset) {
        switch (this.opcode & 0xff) {
        case 18:
            return 2;
        case 185:
        case 186:
            return 5;
        case 197:
            return 4;
        default:
            return 3;
        }
    }

    public final void accept(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset,
                             ConstantVisitor2 visitor) {
        visitor.visit(classEntry, member, code, offset, this);
    }

    public final String toString() {
        return this.getName() + " #" + this.constantIndex + (this.argument != 0 ? ", " + this.argument : "");
    }
}
