/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: one element of an annotation: the constant
 * pool index of its name and its value.
 */
package org.gjt.jclasslib.structures.elementvalues;

public class ElementValuePair {

    private final int elementNameIndex;
    private final ElementValue elementValue;

    public ElementValuePair(int elementNameIndex, ElementValue elementValue) {
        this.elementNameIndex = elementNameIndex;
        this.elementValue = elementValue;
    }

    public int getElementNameIndex() {
        return elementNameIndex;
    }

    public ElementValue getElementValue() {
        return elementValue;
    }
}
