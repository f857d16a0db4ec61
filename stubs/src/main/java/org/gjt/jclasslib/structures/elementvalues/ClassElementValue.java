/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: an element value holding a class (the
 * constant pool index of its return descriptor).
 */
package org.gjt.jclasslib.structures.elementvalues;

public class ClassElementValue extends ElementValue {

    private final int classInfoIndex;

    public ClassElementValue(int classInfoIndex) {
        super('c');
        this.classInfoIndex = classInfoIndex;
    }

    public int getClassInfoIndex() {
        return classInfoIndex;
    }

    public String getEntryName() {
        return "class_info";
    }
}
