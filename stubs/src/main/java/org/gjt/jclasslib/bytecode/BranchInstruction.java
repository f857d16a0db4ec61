/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: a jump (if<cond>, goto, jsr, ifnull,
 * ifnonnull with a two-byte offset, goto_w and jsr_w with a four-byte one). The reader
 * sets the branch offset relative to the instruction; callers may make it absolute and
 * write the instruction back with write2.
 */
package org.gjt.jclasslib.bytecode;

import java.io.IOException;

import org.gjt.jclasslib.io.ByteCodeOutputStream;

public class BranchInstruction extends AbstractInstruction {

    private int branchOffset;

    public BranchInstruction(int opcode, int branchOffset) {
        super(opcode);
        this.branchOffset = branchOffset;
    }

    public int getBranchOffset() {
        return branchOffset;
    }

    public void setBranchOffset(int branchOffset) {
        this.branchOffset = branchOffset;
    }

    /** Writes the branch offset as it is held (relative). */
    public void write(ByteCodeOutputStream out) throws IOException {
        writeOffset(out, branchOffset);
    }

    /**
     * Writes the instruction as if it stood at origOffset, the branch offset being held as
     * an absolute target: the offset written is the target less origOffset.
     */
    public void write2(ByteCodeOutputStream out, int origOffset) throws IOException {
        writeOffset(out, branchOffset - origOffset);
    }

    private void writeOffset(ByteCodeOutputStream out, int offset) throws IOException {
        super.write(out);
        if (getOpcode() == OPCODE_GOTO_W || getOpcode() == OPCODE_JSR_W) out.writeInt(offset);
        else out.writeShort(offset);
    }
}
