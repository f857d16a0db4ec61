/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: an instruction without operands (the wide
 * prefix is one too; the instruction after it is read in its wide form).
 */
package org.gjt.jclasslib.bytecode;

public class SimpleInstruction extends AbstractInstruction {

    public SimpleInstruction(int opcode) {
        super(opcode);
    }
}
