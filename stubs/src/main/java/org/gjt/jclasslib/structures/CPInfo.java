/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: an entry of the constant pool.
 */
package org.gjt.jclasslib.structures;

import java.io.DataInput;
import java.io.IOException;

public abstract class CPInfo {

    public static final int CONSTANT_UTF8 = 1;
    public static final int CONSTANT_INTEGER = 3;
    public static final int CONSTANT_FLOAT = 4;
    public static final int CONSTANT_LONG = 5;
    public static final int CONSTANT_DOUBLE = 6;
    public static final int CONSTANT_CLASS = 7;
    public static final int CONSTANT_STRING = 8;
    public static final int CONSTANT_FIELDREF = 9;
    public static final int CONSTANT_METHODREF = 10;
    public static final int CONSTANT_INTERFACE_METHODREF = 11;
    public static final int CONSTANT_NAME_AND_TYPE = 12;
    public static final int CONSTANT_METHOD_HANDLE = 15;
    public static final int CONSTANT_METHOD_TYPE = 16;
    public static final int CONSTANT_DYNAMIC = 17;
    public static final int CONSTANT_INVOKE_DYNAMIC = 18;

    protected ClassFile classFile;

    /** The name of the entry's kind, e.g. CONSTANT_Class. */
    public abstract String getTagVerbose();

    /** Readable text of the entry, resolving the entries it points at. */
    public abstract String getVerbose() throws InvalidByteCodeException;

    /** Reads the entry's body (after the tag). */
    public abstract void read(DataInput in) throws IOException;

    public void setClassFile(ClassFile classFile) {
        this.classFile = classFile;
    }

    /** Formats a 4-byte value as 0x followed by eight hex digits. */
    protected static String formatBytes(int bytes) {
        String hex = Integer.toHexString(bytes);
        return "0x" + "00000000".substring(hex.length()) + hex;
    }
}
