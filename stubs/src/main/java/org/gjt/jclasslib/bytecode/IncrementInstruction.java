/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: iinc (a local index and a signed constant,
 * one byte each, two each after the wide prefix).
 */
package org.gjt.jclasslib.bytecode;

import java.io.IOException;

import org.gjt.jclasslib.io.ByteCodeOutputStream;

public class IncrementInstruction extends ImmediateByteInstruction {

    private final int incrementConst;

    public IncrementInstruction(boolean wide, int index, int incrementConst) {
        super(OPCODE_IINC, wide, index);
        this.incrementConst = incrementConst;
    }

    public int getIncrementConst() {
        return incrementConst;
    }

    public void write(ByteCodeOutputStream out) throws IOException {
        super.write(out);
        if (wide) out.writeShort(incrementConst);
        else out.writeByte(incrementConst);
    }
}
