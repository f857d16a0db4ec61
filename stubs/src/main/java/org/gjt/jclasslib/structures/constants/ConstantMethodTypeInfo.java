/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: a CONSTANT_MethodType entry.
 */
package org.gjt.jclasslib.structures.constants;

import java.io.DataInput;
import java.io.IOException;

import org.gjt.jclasslib.structures.CPInfo;
import org.gjt.jclasslib.structures.InvalidByteCodeException;

public class ConstantMethodTypeInfo extends CPInfo {

    private int descriptorIndex;

    public String getTagVerbose() {
        return "CONSTANT_MethodType";
    }

    public String getVerbose() throws InvalidByteCodeException {
        return classFile.getConstantPoolUtf8(descriptorIndex);
    }

    public void read(DataInput in) throws IOException {
        descriptorIndex = in.readUnsignedShort();
    }
}
