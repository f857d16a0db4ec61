/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: what tableswitch and lookupswitch share: the
 * padding to a four-byte boundary after the opcode and the default offset. The reader sets
 * the offsets relative to the instruction; callers may make them absolute and write the
 * instruction back with write2.
 */
package org.gjt.jclasslib.bytecode;

import java.io.IOException;

import org.gjt.jclasslib.io.ByteCodeOutputStream;

public abstract class PaddedInstruction extends AbstractInstruction {

    private int defaultOffset;

    protected PaddedInstruction(int opcode, int defaultOffset) {
        super(opcode);
        this.defaultOffset = defaultOffset;
    }

    public int getDefaultOffset() {
        return defaultOffset;
    }

    public void setDefaultOffset(int defaultOffset) {
        this.defaultOffset = defaultOffset;
    }

    /** The number of padding bytes after the opcode of a switch at the given offset. */
    public static int padding(int offset) {
        return (4 - (offset + 1) % 4) % 4;
    }

    /** Writes the instruction at its own offset, with the offsets as they are held (relative). */
    public void write(ByteCodeOutputStream out) throws IOException {
        writeAt(out, getOffset(), 0);
    }

    /**
     * Writes the instruction as if it stood at origOffset (padding from there), the jump
     * offsets being held as absolute targets: each offset written is the target less origOffset.
     */
    public void write2(ByteCodeOutputStream out, int origOffset) throws IOException {
        writeAt(out, origOffset, origOffset);
    }

    /** Writes opcode, padding for a position of at, and the default offset less base. */
    protected void writeAt(ByteCodeOutputStream out, int at, int base) throws IOException {
        super.write(out);
        for (int i = padding(at); i > 0; i--) {
            out.writeByte(0);
        }
        out.writeInt(defaultOffset - base);
    }
}
