/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: a field of a class file.
 */
package org.gjt.jclasslib.structures;

public class FieldInfo extends ClassMember {
}
