/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: a CONSTANT_Float entry.
 */
package org.gjt.jclasslib.structures.constants;

import java.io.DataInput;
import java.io.IOException;

import org.gjt.jclasslib.structures.CPInfo;

public class ConstantFloatInfo extends CPInfo {

    private int bytes;

    public float getFloat() {
        return Float.intBitsToFloat(bytes);
    }

    /** The four bytes of the value as hex text (0x...). */
    public String getFormattedBytes() {
        return formatBytes(bytes);
    }

    public String getTagVerbose() {
        return "CONSTANT_Float";
    }

    public String getVerbose() {
        return String.valueOf(getFloat());
    }

    public void read(DataInput in) throws IOException {
        bytes = in.readInt();
    }
}
