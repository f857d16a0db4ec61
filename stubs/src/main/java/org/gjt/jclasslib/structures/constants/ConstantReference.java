/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: the common part of the field, method and
 * interface method reference entries (a class entry and a name-and-type entry).
 */
package org.gjt.jclasslib.structures.constants;

import java.io.DataInput;
import java.io.IOException;

import org.gjt.jclasslib.structures.CPInfo;
import org.gjt.jclasslib.structures.InvalidByteCodeException;

public abstract class ConstantReference extends CPInfo {

    private int classIndex;
    private int nameAndTypeIndex;

    public ConstantClassInfo getClassInfo() throws InvalidByteCodeException {
        return (ConstantClassInfo) classFile.getConstantPoolEntry(classIndex, ConstantClassInfo.class);
    }

    public ConstantNameAndTypeInfo getNameAndTypeInfo() throws InvalidByteCodeException {
        return (ConstantNameAndTypeInfo) classFile.getConstantPoolEntry(nameAndTypeIndex, ConstantNameAndTypeInfo.class);
    }

    /**
     * owner/name followed by the descriptor, the form the code editor reads back:
     * a space before a field's type, none before a method's argument list.
     */
    public String getVerbose() throws InvalidByteCodeException {
        ConstantNameAndTypeInfo nameAndType = getNameAndTypeInfo();
        String descriptor = nameAndType.getDescriptor();
        return getClassInfo().getName() + "/" + nameAndType.getName()
                + (descriptor.startsWith("(") ? "" : " ") + descriptor;
    }

    public void read(DataInput in) throws IOException {
        classIndex = in.readUnsignedShort();
        nameAndTypeIndex = in.readUnsignedShort();
    }
}
