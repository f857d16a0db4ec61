/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: an element value holding an enum constant
 * (constant pool indices of the enum type's descriptor and the constant's name).
 */
package org.gjt.jclasslib.structures.elementvalues;

public class EnumElementValue extends ElementValue {

    private final int typeNameIndex;
    private final int constNameIndex;

    public EnumElementValue(int typeNameIndex, int constNameIndex) {
        super('e');
        this.typeNameIndex = typeNameIndex;
        this.constNameIndex = constNameIndex;
    }

    public String getEntryName() {
        return "enum_const_value";
    }
}
