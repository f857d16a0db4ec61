/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: the LocalVariableTypeTable attribute of a code
 * attribute (local variables with their generic signatures).
 */
package org.gjt.jclasslib.structures.attributes;

public class LocalVariableTypeTableAttribute extends LocalVariableCommonAttribute {
}
