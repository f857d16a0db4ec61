/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: one bytecode instruction: its opcode and its
 * offset, which the reader sets to the byte position in the code and callers may renumber.
 */
package org.gjt.jclasslib.bytecode;

import java.io.IOException;

import org.gjt.jclasslib.io.ByteCodeOutputStream;

public abstract class AbstractInstruction implements Opcodes {

    /** The mnemonics by opcode; the _0 to _3 forms of loads and stores are filled in below. */
    private static final String[] MNEMONICS = new String[256];
    static {
        String names = "nop aconst_null iconst_m1 iconst_0 iconst_1 iconst_2 iconst_3 iconst_4 iconst_5 "
                + "lconst_0 lconst_1 fconst_0 fconst_1 fconst_2 dconst_0 dconst_1 bipush sipush ldc ldc_w "
                + "ldc2_w iload lload fload dload aload";
        fill(0, names);
        fill(46, "iaload laload faload daload aaload baload caload saload istore lstore fstore dstore astore");
        fill(79, "iastore lastore fastore dastore aastore bastore castore sastore pop pop2 dup dup_x1 dup_x2 "
                + "dup2 dup2_x1 dup2_x2 swap iadd ladd fadd dadd isub lsub fsub dsub imul lmul fmul dmul "
                + "idiv ldiv fdiv ddiv irem lrem frem drem ineg lneg fneg dneg ishl lshl ishr lshr iushr "
                + "lushr iand land ior lor ixor lxor iinc i2l i2f i2d l2i l2f l2d f2i f2l f2d d2i d2l d2f "
                + "i2b i2c i2s lcmp fcmpl fcmpg dcmpl dcmpg ifeq ifne iflt ifge ifgt ifle if_icmpeq "
                + "if_icmpne if_icmplt if_icmpge if_icmpgt if_icmple if_acmpeq if_acmpne goto jsr ret "
                + "tableswitch lookupswitch ireturn lreturn freturn dreturn areturn return getstatic "
                + "putstatic getfield putfield invokevirtual invokespecial invokestatic invokeinterface "
                + "invokedynamic new newarray anewarray arraylength athrow checkcast instanceof "
                + "monitorenter monitorexit wide multianewarray ifnull ifnonnull goto_w jsr_w breakpoint");
        fill(254, "impdep1 impdep2");
        String types = "ilfda";
        for (int i = 0; i < 20; i++) {
            MNEMONICS[26 + i] = types.charAt(i / 4) + "load_" + (i % 4);
            MNEMONICS[59 + i] = types.charAt(i / 4) + "store_" + (i % 4);
        }
    }

    private static void fill(int first, String names) {
        String[] split = names.split(" ");
        System.arraycopy(split, 0, MNEMONICS, first, split.length);
    }

    private final int opcode;
    private int offset;

    protected AbstractInstruction(int opcode) {
        this.opcode = opcode;
    }

    public int getOpcode() {
        return opcode;
    }

    /** The mnemonic of the opcode, e.g. invokevirtual. */
    public String getOpcodeVerbose() {
        String name = MNEMONICS[opcode];
        return name == null ? "invalid opcode " + opcode : name;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** Writes the instruction as it was read (the opcode, then the operands). */
    public void write(ByteCodeOutputStream out) throws IOException {
        out.writeByte(opcode);
    }
}
