/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: the InnerClasses attribute of a class.
 */
package org.gjt.jclasslib.structures.attributes;

import java.io.DataInput;
import java.io.IOException;

import org.gjt.jclasslib.structures.AttributeInfo;

public class InnerClassesAttribute extends AttributeInfo {

    private InnerClassesEntry[] classes;

    public InnerClassesEntry[] getClasses() {
        return classes;
    }

    protected void read(DataInput in) throws IOException {
        classes = new InnerClassesEntry[in.readUnsignedShort()];
        for (int i = 0; i < classes.length; i++) {
            classes[i] = new InnerClassesEntry(in.readUnsignedShort(), in.readUnsignedShort(),
                    in.readUnsignedShort(), in.readUnsignedShort());
        }
    }
}
