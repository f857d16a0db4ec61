/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: an instruction with a one-byte operand
 * (bipush, ldc, newarray, the loads and stores with a local index, ret); after the wide
 * prefix the local index takes two bytes.
 */
package org.gjt.jclasslib.bytecode;

import java.io.IOException;

import org.gjt.jclasslib.io.ByteCodeOutputStream;

public class ImmediateByteInstruction extends AbstractInstruction {

    protected final boolean wide;
    private final int immediateByte;

    public ImmediateByteInstruction(int opcode, boolean wide, int immediateByte) {
        super(opcode);
        this.wide = wide;
        this.immediateByte = immediateByte;
    }

    /** The operand: signed for bipush, an unsigned index otherwise. */
    public int getImmediateByte() {
        return immediateByte;
    }

    public void write(ByteCodeOutputStream out) throws IOException {
        super.write(out);
        if (wide) out.writeShort(immediateByte);
        else out.writeByte(immediateByte);
    }
}
