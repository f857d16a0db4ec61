/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: the Code attribute of a method (stack and
 * locals sizes, the code bytes, the exception table and its own attributes).
 */
package org.gjt.jclasslib.structures.attributes;

import java.io.DataInput;
import java.io.IOException;

import org.gjt.jclasslib.structures.AttributeInfo;
import org.gjt.jclasslib.structures.InvalidByteCodeException;

public class CodeAttribute extends AttributeInfo {

    private int maxStack;
    private int maxLocals;
    private byte[] code;
    private ExceptionTableEntry[] exceptionTable;

    public int getMaxStack() {
        return maxStack;
    }

    public int getMaxLocals() {
        return maxLocals;
    }

    public byte[] getCode() {
        return code;
    }

    public ExceptionTableEntry[] getExceptionTable() {
        return exceptionTable;
    }

    protected void read(DataInput in) throws InvalidByteCodeException, IOException {
        maxStack = in.readUnsignedShort();
        maxLocals = in.readUnsignedShort();
        code = new byte[in.readInt()];
        in.readFully(code);
        exceptionTable = new ExceptionTableEntry[in.readUnsignedShort()];
        for (int i = 0; i < exceptionTable.length; i++) {
            exceptionTable[i] = new ExceptionTableEntry(in.readUnsignedShort(), in.readUnsignedShort(),
                    in.readUnsignedShort(), in.readUnsignedShort());
        }
        readAttributes(in, classFile);
    }
}
