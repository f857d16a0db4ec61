/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: multianewarray (a class index and the
 * number of dimensions).
 */
package org.gjt.jclasslib.bytecode;

import java.io.IOException;

import org.gjt.jclasslib.io.ByteCodeOutputStream;

public class MultianewarrayInstruction extends ImmediateShortInstruction {

    private final int dimensions;

    public MultianewarrayInstruction(int index, int dimensions) {
        super(OPCODE_MULTIANEWARRAY, index);
        this.dimensions = dimensions;
    }

    public int getDimensions() {
        return dimensions;
    }

    public void write(ByteCodeOutputStream out) throws IOException {
        super.write(out);
        out.writeByte(dimensions);
    }
}
