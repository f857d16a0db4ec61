/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: what the LocalVariableTable and the
 * LocalVariableTypeTable attributes share: a list of local variable entries.
 */
package org.gjt.jclasslib.structures.attributes;

import java.io.DataInput;
import java.io.IOException;

import org.gjt.jclasslib.structures.AttributeInfo;

public abstract class LocalVariableCommonAttribute extends AttributeInfo {

    private LocalVariableCommonEntry[] localVariableEntries;

    public LocalVariableCommonEntry[] getLocalVariableEntries() {
        return localVariableEntries;
    }

    protected void read(DataInput in) throws IOException {
        localVariableEntries = new LocalVariableCommonEntry[in.readUnsignedShort()];
        for (int i = 0; i < localVariableEntries.length; i++) {
            localVariableEntries[i] = new LocalVariableCommonEntry(in.readUnsignedShort(), in.readUnsignedShort(),
                    in.readUnsignedShort(), in.readUnsignedShort(), in.readUnsignedShort());
        }
    }
}
