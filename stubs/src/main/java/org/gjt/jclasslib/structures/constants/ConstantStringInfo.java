/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: a CONSTANT_String entry.
 */
package org.gjt.jclasslib.structures.constants;

import java.io.DataInput;
import java.io.IOException;

import org.gjt.jclasslib.structures.CPInfo;
import org.gjt.jclasslib.structures.InvalidByteCodeException;

public class ConstantStringInfo extends CPInfo {

    private int stringIndex;

    public String getTagVerbose() {
        return "CONSTANT_String";
    }

    public String getVerbose() throws InvalidByteCodeException {
        return classFile.getConstantPoolUtf8(stringIndex);
    }

    public void read(DataInput in) throws IOException {
        stringIndex = in.readUnsignedShort();
    }
}
