/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: the LocalVariableTable attribute of a code
 * attribute (local variables with their descriptors).
 */
package org.gjt.jclasslib.structures.attributes;

public class LocalVariableTableAttribute extends LocalVariableCommonAttribute {
}
