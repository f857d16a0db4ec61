/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: a class file structure that carries a list of attributes
 * (the class itself, its fields and methods, the code attribute).
 */
package org.gjt.jclasslib.structures;

import java.io.DataInput;
import java.io.IOException;

public abstract class AbstractStructureWithAttributes {

    protected AttributeInfo[] attributes = new AttributeInfo[0];

    public AttributeInfo[] getAttributes() {
        return attributes;
    }

    /** Reads an attributes_count followed by that many attributes. */
    protected void readAttributes(DataInput in, ClassFile classFile)
            throws InvalidByteCodeException, IOException {
        attributes = new AttributeInfo[in.readUnsignedShort()];
        for (int i = 0; i < attributes.length; i++) {
            attributes[i] = AttributeInfo.create(in, classFile);
        }
    }
}
