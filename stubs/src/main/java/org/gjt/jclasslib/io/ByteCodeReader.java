/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: splits the code of a method into
 * instructions, and gives the length of an instruction as the code editor holds it
 * (mnemonic and operand text).
 */
package org.gjt.jclasslib.io;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.gjt.jclasslib.bytecode.AbstractInstruction;
import org.gjt.jclasslib.bytecode.BranchInstruction;
import org.gjt.jclasslib.bytecode.ImmediateByteInstruction;
import org.gjt.jclasslib.bytecode.ImmediateShortInstruction;
import org.gjt.jclasslib.bytecode.IncrementInstruction;
import org.gjt.jclasslib.bytecode.InvokeInterfaceInstruction;
import org.gjt.jclasslib.bytecode.LookupSwitchInstruction;
import org.gjt.jclasslib.bytecode.MatchOffsetPair;
import org.gjt.jclasslib.bytecode.MultianewarrayInstruction;
import org.gjt.jclasslib.bytecode.Opcodes;
import org.gjt.jclasslib.bytecode.PaddedInstruction;
import org.gjt.jclasslib.bytecode.SimpleInstruction;
import org.gjt.jclasslib.bytecode.TableSwitchInstruction;

public class ByteCodeReader implements Opcodes {

    // the operand layouts of the opcodes
    private static final int SIMPLE = 0, BYTE_SIGNED = 1, BYTE_INDEX = 2, LOCAL = 3, SHORT_SIGNED = 4,
            SHORT_INDEX = 5, INCREMENT = 6, BRANCH = 7, BRANCH_WIDE = 8, INVOKE = 9, MULTIANEWARRAY = 10,
            TABLESWITCH = 11, LOOKUPSWITCH = 12, INVALID = 13;

    private static final Pattern NUMBER = Pattern.compile("-?\\d+");

    private static int layout(int opcode) {
        if (opcode == OPCODE_BIPUSH) return BYTE_SIGNED;
        if (opcode == OPCODE_SIPUSH) return SHORT_SIGNED;
        if (opcode == OPCODE_LDC || opcode == OPCODE_NEWARRAY) return BYTE_INDEX;
        if (opcode == OPCODE_LDC_W || opcode == OPCODE_LDC2_W) return SHORT_INDEX;
        // iload .. aload, istore .. astore, ret
        if ((opcode >= 21 && opcode <= 25) || (opcode >= 54 && opcode <= 58) || opcode == 169) return LOCAL;
        if (opcode == OPCODE_IINC) return INCREMENT;
        // ifeq .. jsr, ifnull, ifnonnull
        if ((opcode >= 153 && opcode <= 168) || opcode == 198 || opcode == 199) return BRANCH;
        if (opcode == OPCODE_GOTO_W || opcode == OPCODE_JSR_W) return BRANCH_WIDE;
        if (opcode == OPCODE_TABLESWITCH) return TABLESWITCH;
        if (opcode == OPCODE_LOOKUPSWITCH) return LOOKUPSWITCH;
        // getstatic .. invokestatic, new, anewarray, checkcast, instanceof
        if ((opcode >= 178 && opcode <= 184) || opcode == 187 || opcode == 189 || opcode == 192 || opcode == 193) {
            return SHORT_INDEX;
        }
        // invokeinterface, invokedynamic
        if (opcode == 185 || opcode == 186) return INVOKE;
        if (opcode == OPCODE_MULTIANEWARRAY) return MULTIANEWARRAY;
        if (opcode <= 202 || opcode >= 254) return SIMPLE;
        return INVALID;
    }

    /** Reads the instructions of a method's code, each with its byte offset in the code. */
    public static ArrayList readByteCode(byte[] code) throws IOException {
        ByteArrayInputStream bytes = new ByteArrayInputStream(code);
        DataInputStream in = new DataInputStream(bytes);
        ArrayList instructions = new ArrayList();
        boolean wide = false;
        while (bytes.available() > 0) {
            int offset = code.length - bytes.available();
            int opcode = in.readUnsignedByte();
            AbstractInstruction instruction;
            switch (layout(opcode)) {
                case BYTE_SIGNED:
                    instruction = new ImmediateByteInstruction(opcode, false, in.readByte());
                    break;
                case BYTE_INDEX:
                    instruction = new ImmediateByteInstruction(opcode, false, in.readUnsignedByte());
                    break;
                case LOCAL:
                    instruction = new ImmediateByteInstruction(opcode, wide,
                            wide ? in.readUnsignedShort() : in.readUnsignedByte());
                    break;
                case SHORT_SIGNED:
                    instruction = new ImmediateShortInstruction(opcode, in.readShort());
                    break;
                case SHORT_INDEX:
                    instruction = new ImmediateShortInstruction(opcode, in.readUnsignedShort());
                    break;
                case INCREMENT:
                    if (wide) instruction = new IncrementInstruction(true, in.readUnsignedShort(), in.readShort());
                    else instruction = new IncrementInstruction(false, in.readUnsignedByte(), in.readByte());
                    break;
                case BRANCH:
                    instruction = new BranchInstruction(opcode, in.readShort());
                    break;
                case BRANCH_WIDE:
                    instruction = new BranchInstruction(opcode, in.readInt());
                    break;
                case INVOKE:
                    instruction = new InvokeInterfaceInstruction(opcode, in.readUnsignedShort(), in.readUnsignedByte());
                    in.readUnsignedByte();
                    break;
                case MULTIANEWARRAY:
                    instruction = new MultianewarrayInstruction(in.readUnsignedShort(), in.readUnsignedByte());
                    break;
                case TABLESWITCH: {
                    in.skipBytes(PaddedInstruction.padding(offset));
                    int defaultOffset = in.readInt();
                    int low = in.readInt();
                    int high = in.readInt();
                    int[] jumpOffsets = new int[high - low + 1];
                    for (int i = 0; i < jumpOffsets.length; i++) {
                        jumpOffsets[i] = in.readInt();
                    }
                    instruction = new TableSwitchInstruction(defaultOffset, low, high, jumpOffsets);
                    break;
                }
                case LOOKUPSWITCH: {
                    in.skipBytes(PaddedInstruction.padding(offset));
                    int defaultOffset = in.readInt();
                    int count = in.readInt();
                    ArrayList pairs = new ArrayList();
                    for (int i = 0; i < count; i++) {
                        pairs.add(new MatchOffsetPair(in.readInt(), in.readInt()));
                    }
                    instruction = new LookupSwitchInstruction(defaultOffset, pairs);
                    break;
                }
                case INVALID:
                    throw new IOException("invalid opcode " + opcode + " at offset " + offset);
                default:
                    instruction = new SimpleInstruction(opcode);
            }
            instruction.setOffset(offset);
            instructions.add(instruction);
            wide = opcode == OPCODE_WIDE;
        }
        return instructions;
    }

    /**
     * The number of bytes the instruction takes in the code, for the code editor's rows.
     * wide says that the instruction is in its wide form (it follows the wide prefix, which
     * is a row of its own, one byte long). A switch's length is worked out from the numbers
     * in its operand text (two per key and target, one for the default) and its padding from
     * offset, where it stands in the code.
     */
    public static int getInstructionOffset(short opcode, String args, boolean wide, int offset) {
        switch (layout(opcode)) {
            case BYTE_SIGNED:
            case BYTE_INDEX:
                return 2;
            case LOCAL:
                return wide ? 3 : 2;
            case SHORT_SIGNED:
            case SHORT_INDEX:
            case BRANCH:
                return 3;
            case INCREMENT:
                return wide ? 5 : 3;
            case BRANCH_WIDE:
            case INVOKE:
                return 5;
            case MULTIANEWARRAY:
                return 4;
            case TABLESWITCH:
                return 1 + PaddedInstruction.padding(offset) + 12 + 4 * (countNumbers(args) / 2);
            case LOOKUPSWITCH:
                return 1 + PaddedInstruction.padding(offset) + 8 + 8 * (countNumbers(args) / 2);
            default:
                return 1;
        }
    }

    private static int countNumbers(String text) {
        int count = 0;
        for (Matcher matcher = NUMBER.matcher(text == null ? "" : text); matcher.find(); ) {
            count++;
        }
        return count;
    }
}
