/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: an element value holding a nested
 * annotation (the constant pool index of its type and its element-value pairs).
 */
package org.gjt.jclasslib.structures.elementvalues;

import java.io.DataInput;
import java.io.IOException;

import org.gjt.jclasslib.structures.InvalidByteCodeException;

public class AnnotationElementValue extends ElementValue {

    private final int typeIndex;
    private final ElementValuePair[] elementValuePairEntries;

    public AnnotationElementValue(int typeIndex, ElementValuePair[] elementValuePairEntries) {
        super('@');
        this.typeIndex = typeIndex;
        this.elementValuePairEntries = elementValuePairEntries;
    }

    public int getTypeIndex() {
        return typeIndex;
    }

    public ElementValuePair[] getElementValuePairEntries() {
        return elementValuePairEntries;
    }

    public String getEntryName() {
        return "annotation_value";
    }

    /** Reads the annotation's type index and its pairs. */
    static AnnotationElementValue read(DataInput in) throws InvalidByteCodeException, IOException {
        int typeIndex = in.readUnsignedShort();
        ElementValuePair[] pairs = new ElementValuePair[in.readUnsignedShort()];
        for (int i = 0; i < pairs.length; i++) {
            int nameIndex = in.readUnsignedShort();
            pairs[i] = new ElementValuePair(nameIndex, ElementValue.create(in));
        }
        return new AnnotationElementValue(typeIndex, pairs);
    }
}
