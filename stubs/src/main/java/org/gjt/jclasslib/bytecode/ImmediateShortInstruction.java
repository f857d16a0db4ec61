/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: an instruction with a two-byte operand
 * (sipush, or a constant pool index: ldc_w, ldc2_w, field and method instructions, new,
 * anewarray, checkcast, instanceof).
 */
package org.gjt.jclasslib.bytecode;

import java.io.IOException;

import org.gjt.jclasslib.io.ByteCodeOutputStream;

public class ImmediateShortInstruction extends AbstractInstruction {

    private final int immediateShort;

    public ImmediateShortInstruction(int opcode, int immediateShort) {
        super(opcode);
        this.immediateShort = immediateShort;
    }

    /** The operand: signed for sipush, an unsigned index otherwise. */
    public int getImmediateShort() {
        return immediateShort;
    }

    public void write(ByteCodeOutputStream out) throws IOException {
        super.write(out);
        out.writeShort(immediateShort);
    }
}
