package unnamed;

/**
 * Finds the instructions of a method's code that can be reached from its start or from the
 * handlers of reached instructions; the tracer skips these and deletes the others.
 */
public class VisitGuard {
    private boolean[] reached = new boolean[0];

    public final void prepare(ClassEntry classEntry, Describable method, CodeAttribute2 code) {
        this.reached = new boolean[code.lastOffset + 1];
        int[] pending = new int[code.lastOffset + 1 + code.handlerCount];
        int count = 0;
        pending[count++] = 0;
        boolean more = true;
        while (more) {
            while (count > 0) {
                int offset = pending[--count];
                if (this.reached[offset]) {
                    continue;
                }
                this.reached[offset] = true;
                int[] next = successors(code.code, offset);
                for (int i = 0; i < next.length; i++) {
                    if (!this.reached[next[i]]) {
                        if (count == pending.length) {
                            int[] larger = new int[count * 2];
                            System.arraycopy(pending, 0, larger, 0, count);
                            pending = larger;
                        }
                        pending[count++] = next[i];
                    }
                }
            }
            // A handler is reached once an instruction in its range is.
            more = false;
            for (int h = 0; h < code.handlerCount; h++) {
                RangeEntry handler = code.handlers[h];
                if (!this.reached[handler.low] && this.isReachedIn(handler.start, handler.end)) {
                    pending[count++] = handler.low;
                    more = true;
                }
            }
        }
    }

    /** Tells whether the instruction at the given offset is reached. */
    public final boolean isSkipped(int offset) {
        return this.reached[offset];
    }

    private boolean isReachedIn(int start, int end) {
        for (int i = start; i < end; i++) {
            if (this.reached[i]) {
                return true;
            }
        }
        return false;
    }

    /** The offsets where the code can go on after the instruction at the given offset. */
    static int[] successors(byte[] code, int offset) {
        Instruction2 instruction = InstructionReader.read(code, offset);
        int op = instruction.opcode & 0xff;
        int next = offset + instruction.length(offset);
        if (instruction instanceof TaggedValue) {
            int target = offset + ((TaggedValue) instruction).value;
            return op == 167 || op == 200 ? new int[] { target } : new int[] { target, next };
        }
        if (instruction instanceof ArrayDescriptor) {
            ArrayDescriptor table = (ArrayDescriptor) instruction;
            int[] targets = new int[table.values.length + 1];
            targets[0] = offset + table.count;
            for (int i = 0; i < table.values.length; i++) {
                targets[i + 1] = offset + table.values[i];
            }
            return targets;
        }
        if ((op >= 172 && op <= 177) || op == 191 || op == 169) {
            return new int[0];
        }
        return new int[] { next };
    }
}
