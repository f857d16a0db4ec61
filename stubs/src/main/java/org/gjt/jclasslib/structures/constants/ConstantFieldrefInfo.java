/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: a CONSTANT_Fieldref entry.
 */
package org.gjt.jclasslib.structures.constants;

public class ConstantFieldrefInfo extends ConstantReference {

    public String getTagVerbose() {
        return "CONSTANT_Fieldref";
    }
}
