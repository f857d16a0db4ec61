/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: a CONSTANT_Class entry.
 */
package org.gjt.jclasslib.structures.constants;

import java.io.DataInput;
import java.io.IOException;

import org.gjt.jclasslib.structures.CPInfo;
import org.gjt.jclasslib.structures.InvalidByteCodeException;

public class ConstantClassInfo extends CPInfo {

    private int nameIndex;

    public int getNameIndex() {
        return nameIndex;
    }

    /** The class name in internal form (with '/'). */
    public String getName() throws InvalidByteCodeException {
        return classFile.getConstantPoolUtf8(nameIndex);
    }

    public String getTagVerbose() {
        return "CONSTANT_Class";
    }

    public String getVerbose() throws InvalidByteCodeException {
        return getName();
    }

    public void read(DataInput in) throws IOException {
        nameIndex = in.readUnsignedShort();
    }
}
