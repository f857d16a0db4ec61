/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: what fields and methods share (name, descriptor, attributes).
 */
package org.gjt.jclasslib.structures;

import java.io.DataInput;
import java.io.IOException;

public abstract class ClassMember extends AbstractStructureWithAttributes {

    protected ClassFile classFile;
    private int nameIndex;
    private int descriptorIndex;

    public String getName() throws InvalidByteCodeException {
        return classFile.getConstantPoolUtf8(nameIndex);
    }

    public String getDescriptor() throws InvalidByteCodeException {
        return classFile.getConstantPoolUtf8(descriptorIndex);
    }

    public void read(DataInput in, ClassFile classFile) throws InvalidByteCodeException, IOException {
        this.classFile = classFile;
        in.readUnsignedShort(); // access flags
        nameIndex = in.readUnsignedShort();
        descriptorIndex = in.readUnsignedShort();
        readAttributes(in, classFile);
    }
}
