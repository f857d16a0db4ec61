package unnamed;

/**
 * Decodes the instruction that stands at an offset of a method's code.
 */
public class InstructionReader {
    public static Instruction2 read(byte[] code, int offset) {
        int index = offset;
        byte opcode = code[index++];
        boolean wide = opcode == Instruction2.WIDE;
        if (wide) {
            opcode = code[index++];
        }
        Instruction2 instruction = create(opcode);
        instruction.opcode = opcode;
        if (wide && instruction instanceof BranchInstruction2) {
            ((BranchInstruction2) instruction).wide = true;
        }
        instruction.readValue(code, index);
        return instruction;
    }

    private static Instruction2 create(byte opcode) {
        int op = opcode & 0xff;
        if ((op >= 21 && op <= 45) || (op >= 54 && op <= 78) || op == 132 || op == 169) {
            return new BranchInstruction2();
        }
        if ((op >= 153 && op <= 168) || op == 198 || op == 199 || op == 200 || op == 201) {
            return new TaggedValue();
        }
        if (op == 18 || op == 19 || op == 20 || (op >= 178 && op <= 187) || op == 189
            || op == 192 || op == 193 || op == 197) {
            return new BranchPattern();
        }
        if (op == 170) {
            return new TableSwitchInstruction2();
        }
        if (op == 171) {
            return new LookupSwitch();
        }
        if (op <= 201 && op != 196) {
            return new ConstantTag();
        }
        throw new IllegalArgumentException(String.valueOf(op));
    }
}
