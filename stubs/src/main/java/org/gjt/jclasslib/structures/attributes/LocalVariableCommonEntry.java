/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: one local variable of a LocalVariableTable
 * (with its descriptor) or of a LocalVariableTypeTable (with its generic signature).
 */
package org.gjt.jclasslib.structures.attributes;

public class LocalVariableCommonEntry {

    private final int startPc;
    private final int length;
    private final int nameIndex;
    private final int descriptorOrSignatureIndex;
    private final int index;

    public LocalVariableCommonEntry(int startPc, int length, int nameIndex, int descriptorOrSignatureIndex,
            int index) {
        this.startPc = startPc;
        this.length = length;
        this.nameIndex = nameIndex;
        this.descriptorOrSignatureIndex = descriptorOrSignatureIndex;
        this.index = index;
    }

    public int getStartPc() {
        return startPc;
    }

    public int getLength() {
        return length;
    }

    public int getNameIndex() {
        return nameIndex;
    }

    public int getDescriptorOrSignatureIndex() {
        return descriptorOrSignatureIndex;
    }

    /** The local variable slot. */
    public int getIndex() {
        return index;
    }
}
