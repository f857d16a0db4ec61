package unnamed;

/**
 * An instruction of a method's code: its opcode and the operands that the subclasses hold.
 * The subclasses read and write the bytes after the opcode; this class adds the opcode and,
 * where it is needed, the wide prefix, and holds the helpers that read and write big-endian values.
 */
public abstract class Instruction2 {
    public static final byte WIDE = (byte) 0xc4;

    private static final String[] NAMES = ("nop aconst_null iconst_m1 iconst_0 iconst_1 iconst_2 iconst_3 iconst_4 iconst_5 "
        + "lconst_0 lconst_1 fconst_0 fconst_1 fconst_2 dconst_0 dconst_1 bipush sipush ldc ldc_w ldc2_w "
        + "iload lload fload dload aload iload_0 iload_1 iload_2 iload_3 lload_0 lload_1 lload_2 lload_3 "
        + "fload_0 fload_1 fload_2 fload_3 dload_0 dload_1 dload_2 dload_3 aload_0 aload_1 aload_2 aload_3 "
        + "iaload laload faload daload aaload baload caload saload istore lstore fstore dstore astore "
        + "istore_0 istore_1 istore_2 istore_3 lstore_0 lstore_1 lstore_2 lstore_3 fstore_0 fstore_1 fstore_2 fstore_3 "
        + "dstore_0 dstore_1 dstore_2 dstore_3 astore_0 astore_1 astore_2 astore_3 "
        + "iastore lastore fastore dastore aastore bastore castore sastore pop pop2 dup dup_x1 dup_x2 dup2 dup2_x1 dup2_x2 swap "
        + "iadd ladd fadd dadd isub lsub fsub dsub imul lmul fmul dmul idiv ldiv fdiv ddiv irem lrem frem drem "
        + "ineg lneg fneg dneg ishl lshl ishr lshr iushr lushr iand land ior lor ixor lxor iinc "
        + "i2l i2f i2d l2i l2f l2d f2i f2l f2d d2i d2l d2f i2b i2c i2s lcmp fcmpl fcmpg dcmpl dcmpg "
        + "ifeq ifne iflt ifge ifgt ifle if_icmpeq if_icmpne if_icmplt if_icmpge if_icmpgt if_icmple if_acmpeq if_acmpne "
        + "goto jsr ret tableswitch lookupswitch ireturn lreturn freturn dreturn areturn return "
        + "getstatic putstatic getfield putfield invokevirtual invokespecial invokestatic invokeinterface invokedynamic "
        + "new newarray anewarray arraylength athrow checkcast instanceof monitorenter monitorexit wide multianewarray "
        + "ifnull ifnonnull goto_w jsr_w").split(" ");

    public byte opcode;

    /** Returns the shortest form of this instruction that holds its operands. */
    public abstract Instruction2 shrink();

    /** Reads the operands that follow the opcode at the given offset; the wide prefix is set before. */
    public abstract void readValue(byte[] code, int offset);

    /** Writes the operands that follow the opcode (and the wide prefix) at the given offset. */
    public abstract void writeValue(byte[] code, int offset);

    /** Returns the length in bytes of this instruction when it stands at the given offset. */
    public abstract int length(int offset);

    public abstract void accept(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset,
                                ConstantVisitor2 visitor);

    /** Returns the opcode that stands for all the short and long forms of this instruction. */
    public byte canonicalOpcode() {
        return this.opcode;
    }

    /** Tells whether this instruction carries the wide prefix. */
    public boolean isWide() {
        return false;
    }

    /** Tells whether the value that this instruction handles takes two slots (long or double). */
    public boolean isCategory2() {
        switch (this.opcode & 0xff) {
        case 9: case 10: case 14: case 15: case 20: case 22: case 24: case 47: case 49:
        case 55: case 57: case 80: case 82: case 88: case 92: case 93: case 94:
        case 173: case 175:
            return true;
        default:
            int op = this.opcode & 0xff;
            return (op >= 30 && op <= 33) || (op >= 38 && op <= 41) || (op >= 63 && op <= 66)
                || (op >= 71 && op <= 74) || (op >= 97 && op <= 131 && op % 2 == 1 && op != 132)
                || op == 133 || op == 135 || op == 138 || op == 140 || op == 141 || op == 143;
        }
    }

    /** Writes this instruction at the given offset: the wide prefix if needed, the opcode and the operands. */
    public final void write(byte[] code, int offset) {
        if (this.isWide()) {
            code[offset++] = WIDE;
        }
        code[offset] = this.opcode;
        this.writeValue(code, offset + 1);
    }

    public final String getName() {
        return NAMES[this.opcode & 0xff];
    }

    public String describe(int offset) {
        return offset + ": " + this.toString();
    }

    public String toString() {
        return this.getName();
    }

    public static int readByte(byte[] code, int offset) {
        return code[offset] & 0xff;
    }

    public static int readShort(byte[] code, int offset) {
        return BigEndianBytes.readUnsignedShort(code, offset);
    }

    public static int readInt(byte[] code, int offset) {
        return BigEndianBytes.readInt(code, offset);
    }

    /** Reads a signed big-endian value of the given size (1, 2 or 4 bytes). */
    public static int readSigned(byte[] code, int offset, int size) {
        int value = code[offset];
        for (int i = 1; i < size; i++) {
            value = value << 8 | (code[offset + i] & 0xff);
        }
        return value;
    }

    /** Reads an unsigned big-endian value of the given size (1 or 2 bytes). */
    public static int readUnsigned(byte[] code, int offset, int size) {
        return size == 1 ? readByte(code, offset) : readShort(code, offset);
    }

    public static void writeByte(byte[] code, int offset, int value) {
        code[offset] = (byte) value;
    }

    public static void writeShort(byte[] code, int offset, int value) {
        BigEndianBytes.writeShort(value, code, offset);
    }

    public static void writeInt(byte[] code, int offset, int value) {
        BigEndianBytes.writeInt(value, code, offset);
    }

    /** Writes a big-endian value of the given size (1, 2 or 4 bytes). */
    public static void writeSigned(byte[] code, int offset, int value, int size) {
        for (int i = size - 1; i >= 0; i--) {
            code[offset + i] = (byte) value;
            value >>= 8;
        }
    }
}
