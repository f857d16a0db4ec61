/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: a CONSTANT_Double entry (it takes two slots of the pool).
 */
package org.gjt.jclasslib.structures.constants;

import java.io.DataInput;
import java.io.IOException;

import org.gjt.jclasslib.structures.CPInfo;

public class ConstantDoubleInfo extends CPInfo {

    private int highBytes;
    private int lowBytes;

    public double getDouble() {
        return Double.longBitsToDouble(((long) highBytes << 32) | (lowBytes & 0xFFFFFFFFL));
    }

    /** The upper four bytes of the value as hex text (0x...). */
    public String getFormattedHighBytes() {
        return formatBytes(highBytes);
    }

    /** The lower four bytes of the value as hex text (0x...). */
    public String getFormattedLowBytes() {
        return formatBytes(lowBytes);
    }

    public String getTagVerbose() {
        return "CONSTANT_Double";
    }

    public String getVerbose() {
        return String.valueOf(getDouble());
    }

    public void read(DataInput in) throws IOException {
        highBytes = in.readInt();
        lowBytes = in.readInt();
    }
}
