package unnamed;

/**
 * Recomputes the maximum stack size of a method's code by following the stack depth along every
 * path from the start and from the handlers.
 */
public class StackMapProcessor extends AbstractVisitor {
    private String descriptor;

    public final void process(ClassEntry classEntry, Describable method, CodeAttribute2 code) {
        int[] depths = new int[code.lastOffset + 1];
        java.util.Arrays.fill(depths, -1);
        int max = this.trace(classEntry, code, 0, 0, depths);
        for (int h = 0; h < code.handlerCount; h++) {
            max = Math.max(max, this.trace(classEntry, code, code.handlers[h].low, 1, depths));
        }
        code.firstOffset = max;
    }

    private int trace(ClassEntry classEntry, CodeAttribute2 code, int start, int startDepth, int[] depths) {
        int max = startDepth;
        int[] pending = { start, startDepth };
        int count = 2;
        while (count > 0) {
            int depth = pending[--count];
            int offset = pending[--count];
            if (depths[offset] >= 0) {
                continue;
            }
            depths[offset] = depth;
            Instruction2 instruction = InstructionReader.read(code.code, offset);
            int after = depth + this.delta(classEntry, instruction);
            max = Math.max(max, Math.max(depth, after));
            int[] next = VisitGuard.successors(code.code, offset);
            for (int i = 0; i < next.length; i++) {
                if (count + 2 > pending.length) {
                    int[] larger = new int[pending.length * 2 + 2];
                    System.arraycopy(pending, 0, larger, 0, count);
                    pending = larger;
                }
                int op = instruction.opcode & 0xff;
                boolean subroutine = (op == 168 || op == 201) && i == 0;
                pending[count++] = next[i];
                // a subroutine starts with its return address; the call returns with the stack as it was
                pending[count++] = subroutine ? after : (op == 168 || op == 201) ? depth : after;
            }
        }
        return max;
    }

    /** The change of the stack depth by the instruction. */
    private int delta(ClassEntry classEntry, Instruction2 instruction) {
        int op = instruction.opcode & 0xff;
        if (instruction instanceof BranchInstruction2) {
            int size = instruction.isCategory2() ? 2 : 1;
            return op == 132 || op == 169 ? 0 : ((BranchInstruction2) instruction).isLoad() ? size : -size;
        }
        if (instruction instanceof TaggedValue) {
            return op == 167 || op == 200 ? 0 : op == 168 || op == 201 ? 1
                 : (op >= 159 && op <= 166) ? -2 : -1;
        }
        if (instruction instanceof ArrayDescriptor) {
            return -1;
        }
        if (instruction instanceof BranchPattern) {
            return this.delta(classEntry, (BranchPattern) instruction);
        }
        switch (op) {
        case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 11: case 12: case 13:
        case 16: case 17: case 89: case 90: case 91: case 133: case 135: case 140: case 141:
            return 1;
        case 9: case 10: case 14: case 15: case 92: case 93: case 94:
            return 2;
        case 79: case 81: case 83: case 84: case 85: case 86: case 148: case 151: case 152:
            return -3;
        case 80: case 82:
            return -4;
        case 88: case 97: case 101: case 105: case 109: case 113: case 99: case 103: case 107: case 111:
        case 115: case 127: case 129: case 131: case 173: case 175:
            return -2;
        case 0: case 47: case 49: case 95: case 116: case 117: case 118: case 119: case 134: case 138:
        case 139: case 143: case 145: case 146: case 147: case 177: case 188: case 190:
            return 0;
        default:
            return -1;
        }
    }

    private int delta(ClassEntry classEntry, BranchPattern instruction) {
        int op = instruction.opcode & 0xff;
        switch (op) {
        case 18: case 19: case 187:
            return 1;
        case 20:
            return 2;
        case 189: case 192: case 193:
            return 0;
        case 197:
            return 1 - instruction.argument;
        default:
            this.descriptor = null;
            classEntry.walkAt(instruction.constantIndex, this);
            String type = this.descriptor;
            int paren = type.indexOf(')');
            if (paren < 0) {
                int size = sizeOf(type);
                return op == 178 ? size : op == 179 ? -size : op == 180 ? size - 1 : -size - 1;
            }
            int pops = Formatter.getParameterSize(type) + (op == 184 || op == 186 ? 0 : 1);
            return sizeOf(type.substring(paren + 1)) - pops;
        }
    }

    private static int sizeOf(String type) {
        char c = type.charAt(0);
        return c == 'V' ? 0 : c == 'J' || c == 'D' ? 2 : 1;
    }

    public final void visit(ClassEntry classEntry, BoundSlot reference) {
        this.descriptor = reference.valueIn(classEntry);
    }
}
