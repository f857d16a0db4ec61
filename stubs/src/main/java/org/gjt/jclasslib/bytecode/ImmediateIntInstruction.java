/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: an instruction with a four-byte operand.
 * No JVM opcode outside the branches (which BranchInstruction holds) has one, so the
 * reader makes none; the class is here for the project's instanceof test.
 */
package org.gjt.jclasslib.bytecode;

import java.io.IOException;

import org.gjt.jclasslib.io.ByteCodeOutputStream;

public class ImmediateIntInstruction extends AbstractInstruction {

    private final int immediateInt;

    public ImmediateIntInstruction(int opcode, int immediateInt) {
        super(opcode);
        this.immediateInt = immediateInt;
    }

    public int getImmediateInt() {
        return immediateInt;
    }

    public void write(ByteCodeOutputStream out) throws IOException {
        super.write(out);
        out.writeInt(immediateInt);
    }
}
