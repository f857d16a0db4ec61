/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: an element value holding an array of
 * element values.
 */
package org.gjt.jclasslib.structures.elementvalues;

public class ArrayElementValue extends ElementValue {

    private final ElementValue[] elementValueEntries;

    public ArrayElementValue(ElementValue[] elementValueEntries) {
        super('[');
        this.elementValueEntries = elementValueEntries;
    }

    public ElementValue[] getElementValueEntries() {
        return elementValueEntries;
    }

    public String getEntryName() {
        return "array_value";
    }
}
