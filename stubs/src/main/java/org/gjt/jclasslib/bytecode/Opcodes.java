/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: the opcodes (JVM values) that the project
 * and the reader name.
 */
package org.gjt.jclasslib.bytecode;

public interface Opcodes {

    int OPCODE_BIPUSH = 16;
    int OPCODE_SIPUSH = 17;
    int OPCODE_LDC = 18;
    int OPCODE_LDC_W = 19;
    int OPCODE_LDC2_W = 20;
    int OPCODE_IINC = 132;
    int OPCODE_TABLESWITCH = 170;
    int OPCODE_LOOKUPSWITCH = 171;
    int OPCODE_NEWARRAY = 188;
    int OPCODE_WIDE = 196;
    int OPCODE_MULTIANEWARRAY = 197;
    int OPCODE_GOTO_W = 200;
    int OPCODE_JSR_W = 201;
}
