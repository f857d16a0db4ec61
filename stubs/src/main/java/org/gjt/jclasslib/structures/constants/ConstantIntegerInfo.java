/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: a CONSTANT_Integer entry.
 */
package org.gjt.jclasslib.structures.constants;

import java.io.DataInput;
import java.io.IOException;

import org.gjt.jclasslib.structures.CPInfo;

public class ConstantIntegerInfo extends CPInfo {

    private int bytes;

    public String getTagVerbose() {
        return "CONSTANT_Integer";
    }

    public String getVerbose() {
        return String.valueOf(bytes);
    }

    public void read(DataInput in) throws IOException {
        bytes = in.readInt();
    }
}
