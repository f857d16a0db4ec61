/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: the element type names of newarray, also
 * to and from BCEL's basic types (the project's own addition to the library).
 */
package org.gjt.jclasslib.bytecode;

import org.apache.bcel.generic.BasicType;
import org.apache.bcel.generic.Type;

public class OpcodesUtil {

    /** The element types of newarray by their code, from 4 (boolean) to 11 (long). */
    private static final String[] ARRAY_TYPES = {"boolean", "char", "float", "double", "byte", "short", "int", "long"};
    private static final int FIRST_ARRAY_TYPE = 4;

    /** The element type name for a newarray type code; an unknown code gives the code as text. */
    public static String getArrayTypeVerbose(int type) {
        int index = type - FIRST_ARRAY_TYPE;
        return index >= 0 && index < ARRAY_TYPES.length ? ARRAY_TYPES[index] : String.valueOf(type);
    }

    /** The element type name of a BCEL basic type (BCEL numbers them as newarray does). */
    public static String getArrayTypeVerboseToBCEL(Type type) {
        return getArrayTypeVerbose(type.getType());
    }

    /** The BCEL basic type for an element type name such as int. */
    public static Type getArrayTypeToBCEL(String name) {
        for (int i = 0; i < ARRAY_TYPES.length; i++) {
            if (ARRAY_TYPES[i].equals(name)) {
                return BasicType.getType((byte) (FIRST_ARRAY_TYPE + i));
            }
        }
        throw new IllegalArgumentException("not an array element type: " + name);
    }
}
