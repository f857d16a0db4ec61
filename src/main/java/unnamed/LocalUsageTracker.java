package unnamed;

/**
 * Finds which local variable slots a method's code reads (loads, iinc and ret), and how many
 * slots the method needs, its parameters included.
 */
public class LocalUsageTracker extends AbstractVisitor {
    private boolean[] read = new boolean[0];
    private int count;

    public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code) {
        this.count = AccessUtil.getParameterCount(classEntry, method);
        this.read = new boolean[Math.max(code.maxLocals, this.count) + 2];
        code.acceptAll(classEntry, method, (ConstantVisitor2) this);
    }

    /** Sets the method's maximum number of locals to the slots its code uses. */
    public final void process(ClassEntry classEntry, Describable method, CodeAttribute2 code) {
        this.visit(classEntry, method, code);
        code.maxLocals = this.count;
    }

    public final int getCount() {
        return this.count;
    }

    /** Tells whether the code reads the slot. */
    public final boolean isReachable(int slot) {
        return slot < this.read.length && this.read[slot];
    }

    public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                            BranchInstruction2 instruction) {
        int slot = instruction.variableIndex;
        int size = instruction.isCategory2() ? 2 : 1;
        this.count = Math.max(this.count, slot + size);
        if (this.read.length < slot + size) {
            boolean[] larger = new boolean[slot + size];
            System.arraycopy(this.read, 0, larger, 0, this.read.length);
            this.read = larger;
        }
        if (instruction.isLoad() || (instruction.opcode & 0xff) == 132 || (instruction.opcode & 0xff) == 169) {
            this.read[slot] = true;
        }
        // the second slot of a long or double stays where it is
        if (size == 2) {
            this.read[slot + 1] = true;
        }
    }
}
