/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: an element value holding a constant (a
 * primitive or a String), by its constant pool index.
 */
package org.gjt.jclasslib.structures.elementvalues;

public class ConstElementValue extends ElementValue {

    private final int constValueIndex;

    public ConstElementValue(int tag, int constValueIndex) {
        super(tag);
        this.constValueIndex = constValueIndex;
    }

    public String getEntryName() {
        return "const_value";
    }
}
