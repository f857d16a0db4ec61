/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: the SourceFile attribute of a class.
 */
package org.gjt.jclasslib.structures.attributes;

import java.io.DataInput;
import java.io.IOException;

import org.gjt.jclasslib.structures.AttributeInfo;

public class SourceFileAttribute extends AttributeInfo {

    private int sourcefileIndex;

    public int getSourcefileIndex() {
        return sourcefileIndex;
    }

    protected void read(DataInput in) throws IOException {
        sourcefileIndex = in.readUnsignedShort();
    }
}
