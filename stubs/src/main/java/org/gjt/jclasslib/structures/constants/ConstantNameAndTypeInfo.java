/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: a CONSTANT_NameAndType entry.
 */
package org.gjt.jclasslib.structures.constants;

import java.io.DataInput;
import java.io.IOException;

import org.gjt.jclasslib.structures.CPInfo;
import org.gjt.jclasslib.structures.InvalidByteCodeException;

public class ConstantNameAndTypeInfo extends CPInfo {

    private int nameIndex;
    private int descriptorIndex;

    public String getName() throws InvalidByteCodeException {
        return classFile.getConstantPoolUtf8(nameIndex);
    }

    public String getDescriptor() throws InvalidByteCodeException {
        return classFile.getConstantPoolUtf8(descriptorIndex);
    }

    public String getTagVerbose() {
        return "CONSTANT_NameAndType";
    }

    /** name:descriptor */
    public String getVerbose() throws InvalidByteCodeException {
        return getName() + ":" + getDescriptor();
    }

    public void read(DataInput in) throws IOException {
        nameIndex = in.readUnsignedShort();
        descriptorIndex = in.readUnsignedShort();
    }
}
