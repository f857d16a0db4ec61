/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: a CONSTANT_MethodHandle entry.
 */
package org.gjt.jclasslib.structures.constants;

import java.io.DataInput;
import java.io.IOException;

import org.gjt.jclasslib.structures.CPInfo;
import org.gjt.jclasslib.structures.InvalidByteCodeException;

public class ConstantMethodHandleInfo extends CPInfo {

    private int referenceKind;
    private int referenceIndex;

    public String getTagVerbose() {
        return "CONSTANT_MethodHandle";
    }

    /** kind:reference */
    public String getVerbose() throws InvalidByteCodeException {
        return referenceKind + ":" + classFile.getConstantPoolEntryName(referenceIndex);
    }

    public void read(DataInput in) throws IOException {
        referenceKind = in.readUnsignedByte();
        referenceIndex = in.readUnsignedShort();
    }
}
