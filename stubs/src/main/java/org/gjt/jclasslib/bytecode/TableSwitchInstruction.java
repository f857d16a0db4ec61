/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: tableswitch (a default offset, the low and
 * high keys and one jump offset per key from low to high).
 */
package org.gjt.jclasslib.bytecode;

import java.io.IOException;

import org.gjt.jclasslib.io.ByteCodeOutputStream;

public class TableSwitchInstruction extends PaddedInstruction {

    private final int lowByte;
    private final int highByte;
    private final int[] jumpOffsets;

    public TableSwitchInstruction(int defaultOffset, int lowByte, int highByte, int[] jumpOffsets) {
        super(OPCODE_TABLESWITCH, defaultOffset);
        this.lowByte = lowByte;
        this.highByte = highByte;
        this.jumpOffsets = jumpOffsets;
    }

    public int getLowByte() {
        return lowByte;
    }

    public int getHighByte() {
        return highByte;
    }

    /** The jump offsets; the array is the instruction's own, so changes to it are kept. */
    public int[] getJumpOffsets() {
        return jumpOffsets;
    }

    protected void writeAt(ByteCodeOutputStream out, int at, int base) throws IOException {
        super.writeAt(out, at, base);
        out.writeInt(lowByte);
        out.writeInt(highByte);
        for (int i = 0; i < jumpOffsets.length; i++) {
            out.writeInt(jumpOffsets[i] - base);
        }
    }
}
