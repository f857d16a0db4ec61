/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: a CONSTANT_Methodref entry.
 */
package org.gjt.jclasslib.structures.constants;

public class ConstantMethodrefInfo extends ConstantReference {

    public String getTagVerbose() {
        return "CONSTANT_Methodref";
    }
}
