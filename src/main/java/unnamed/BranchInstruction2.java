package unnamed;

/**
 * An instruction on a local variable: the loads and stores (with their short forms that imply the
 * variable), iinc with its constant, and ret. An index above 255, or an iinc constant outside a
 * byte, takes the wide form.
 */
public class BranchInstruction2 extends Instruction2 {
    public boolean wide;
    public int variableIndex;
    public int constant;

    public BranchInstruction2() {
    }

    public BranchInstruction2(byte opcode, int variableIndex) {
        this(opcode, variableIndex, 0);
    }

    public BranchInstruction2(byte opcode, int variableIndex, int constant) {
        this.opcode = opcode;
        this.variableIndex = variableIndex;
        this.constant = constant;
        this.wide = this.requiredWide();
    }

    /** Tells whether this instruction loads the variable. */
    public final boolean isLoad() {
        int op = this.opcode & 0xff;
        return op >= 21 && op <= 45;
    }

    /** Tells whether this instruction writes the variable (a store, iinc or ret). */
    public final boolean isStore() {
        return !this.isLoad();
    }

    public final boolean isWide() {
        return this.wide;
    }

    public final byte canonicalOpcode() {
        int op = this.opcode & 0xff;
        if (op >= 26 && op <= 45) {
            return (byte) (21 + (op - 26) / 4);
        }
        if (op >= 59 && op <= 78) {
            return (byte) (54 + (op - 59) / 4);
        }
        return this.opcode;
    }

    public final Instruction2 shrink() {
        byte canonical = this.canonicalOpcode();
        int op = canonical & 0xff;
        if (this.variableIndex <= 3 && op >= 21 && op <= 25) {
            this.opcode = (byte) (26 + (op - 21) * 4 + this.variableIndex);
        } else if (this.variableIndex <= 3 && op >= 54 && op <= 58) {
            this.opcode = (byte) (59 + (op - 54) * 4 + this.variableIndex);
        } else {
            this.opcode = canonical;
        }
        this.wide = this.requiredWide();
        return this;
    }

    public final void readValue(byte[] code, int offset) {
        int op = this.opcode & 0xff;
        if (this.hasImpliedIndex()) {
            this.variableIndex = op >= 59 ? (op - 59) % 4 : (op - 26) % 4;
            this.wide = false;
            return;
        }
        int size = this.wide ? 2 : 1;
        this.variableIndex = readUnsigned(code, offset, size);
        if (op == 132) {
            this.constant = readSigned(code, offset + size, size);
        }
    }

    public final void writeValue(byte[] code, int offset) {
        if (this.hasImpliedIndex()) {
            return;
        }
        if (!this.wide && this.requiredWide()) {
            throw new IllegalArgumentException(this.toString());
        }
        int size = this.wide ? 2 : 1;
        writeSigned(code, offset, this.variableIndex, size);
        if ((this.opcode & 0xff) == 132) {
            writeSigned(code, offset + size, this.constant, size);
        }
    }

    public final int length(int offset) {
        if (this.hasImpliedIndex()) {
            return 1;
        }
        int size = this.wide ? 2 : 1;
        return (this.wide ? 2 : 1) + size + ((this.opcode & 0xff) == 132 ? size : 0);
    }

    public final void accept(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset,
                             ConstantVisitor2 visitor) {
        visitor.visit(classEntry, member, code, offset, this);
    }

    public final String toString() {
        return this.getName() + " " + this.variableIndex
             + ((this.opcode & 0xff) == 132 ? ", " + this.constant : "");
    }

    private boolean hasImpliedIndex() {
        int op = this.opcode & 0xff;
        return (op >= 26 && op <= 45) || (op >= 59 && op <= 78);
    }

    private boolean requiredWide() {
        return !this.hasImpliedIndex()
            && (this.variableIndex > 255
                || ((this.opcode & 0xff) == 132 && (byte) this.constant != this.constant));
    }
}
