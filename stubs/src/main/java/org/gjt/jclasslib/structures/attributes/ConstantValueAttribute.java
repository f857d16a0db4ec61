/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: the ConstantValue attribute of a field.
 */
package org.gjt.jclasslib.structures.attributes;

import java.io.DataInput;
import java.io.IOException;

import org.gjt.jclasslib.structures.AttributeInfo;

public class ConstantValueAttribute extends AttributeInfo {

    private int constantvalueIndex;

    public int getConstantvalueIndex() {
        return constantvalueIndex;
    }

    protected void read(DataInput in) throws IOException {
        constantvalueIndex = in.readUnsignedShort();
    }
}
