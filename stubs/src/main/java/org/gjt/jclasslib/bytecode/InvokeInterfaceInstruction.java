/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: invokeinterface (a method index, the
 * argument count and a zero byte); invokedynamic, whose index is followed by two zero
 * bytes, is held the same way with a count of 0.
 */
package org.gjt.jclasslib.bytecode;

import java.io.IOException;

import org.gjt.jclasslib.io.ByteCodeOutputStream;

public class InvokeInterfaceInstruction extends ImmediateShortInstruction {

    private final int count;

    public InvokeInterfaceInstruction(int opcode, int index, int count) {
        super(opcode, index);
        this.count = count;
    }

    public void write(ByteCodeOutputStream out) throws IOException {
        super.write(out);
        out.writeByte(count);
        out.writeByte(0);
    }
}
