package unnamed;

/**
 * The local variable editor: removes the marked slots from a method, moving the other locals
 * down. A store into a removed slot becomes a pop, an iinc of it is deleted, and the local
 * variable tables lose its entries.
 */
public class FrameTracker extends AbstractVisitor {
    private boolean[] removed = new boolean[0];
    private int[] slots = new int[0];
    private final CodeArray codeArray = new CodeArray();

    public final void reset(int maxLocals) {
        this.removed = new boolean[maxLocals];
    }

    public final void mark(int slot) {
        this.removed[slot] = true;
    }

    public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code) {
        this.slots = new int[Math.max(code.maxLocals, this.removed.length) + 2];
        int next = 0;
        for (int slot = 0; slot < this.slots.length; slot++) {
            this.slots[slot] = next;
            if (slot >= this.removed.length || !this.removed[slot]) {
                next++;
            }
        }
        if (next == this.slots.length) {
            return;
        }
        int maxLocals = code.maxLocals;
        this.codeArray.reset(code.lastOffset);
        code.acceptAll(classEntry, method, (ConstantVisitor2) this);
        this.codeArray.process(classEntry, method, code);
        code.maxLocals = this.slots[maxLocals];
        code.acceptEach(classEntry, method, (Visitor3) this);
    }

    public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                            BranchInstruction2 instruction) {
        int slot = instruction.variableIndex;
        int op = instruction.opcode & 0xff;
        if (slot < this.removed.length && this.removed[slot]) {
            if (op == 132) {
                this.codeArray.delete(offset);
            } else if (!instruction.isLoad() && op != 169) {
                this.codeArray.replace(offset, new ConstantTag((byte) (instruction.isCategory2() ? 88 : 87)));
            }
        } else if (this.slots[slot] != slot) {
            this.codeArray.replace(offset,
                new BranchInstruction2(instruction.canonicalOpcode(), this.slots[slot], instruction.constant));
        }
    }

    public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, ArrayNode3 table) {
        int kept = 0;
        for (int i = 0; i < table.count; i++) {
            Child entry = table.children[i];
            if (!this.isRemoved(entry.fifthIndex)) {
                entry.fifthIndex = this.slots[entry.fifthIndex];
                table.children[kept++] = entry;
            }
        }
        table.count = kept;
    }

    public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, Constant table) {
        int kept = 0;
        for (int i = 0; i < table.count; i++) {
            RefArrayHolder entry = table.holders[i];
            if (!this.isRemoved(entry.fifthIndex)) {
                entry.fifthIndex = this.slots[entry.fifthIndex];
                table.holders[kept++] = entry;
            }
        }
        table.count = kept;
    }

    private boolean isRemoved(int slot) {
        return slot < this.removed.length && this.removed[slot];
    }
}
