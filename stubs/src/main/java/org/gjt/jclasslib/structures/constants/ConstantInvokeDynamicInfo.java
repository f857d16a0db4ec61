/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: a CONSTANT_InvokeDynamic or CONSTANT_Dynamic
 * entry (a bootstrap method index and a name-and-type entry).
 */
package org.gjt.jclasslib.structures.constants;

import java.io.DataInput;
import java.io.IOException;

import org.gjt.jclasslib.structures.CPInfo;
import org.gjt.jclasslib.structures.InvalidByteCodeException;

public class ConstantInvokeDynamicInfo extends CPInfo {

    private final byte tag;
    private int bootstrapMethodAttrIndex;
    private int nameAndTypeIndex;

    public ConstantInvokeDynamicInfo(byte tag) {
        this.tag = tag;
    }

    public String getTagVerbose() {
        return tag == CONSTANT_DYNAMIC ? "CONSTANT_Dynamic" : "CONSTANT_InvokeDynamic";
    }

    /** #bootstrap method index:name:descriptor */
    public String getVerbose() throws InvalidByteCodeException {
        return "#" + bootstrapMethodAttrIndex + ":" + classFile.getConstantPoolEntryName(nameAndTypeIndex);
    }

    public void read(DataInput in) throws IOException {
        bootstrapMethodAttrIndex = in.readUnsignedShort();
        nameAndTypeIndex = in.readUnsignedShort();
    }
}
