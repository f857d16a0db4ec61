/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: a whole class file (constant pool, this class, interfaces,
 * fields, methods, attributes) as ClassFileReader reads it.
 */
package org.gjt.jclasslib.structures;

import java.io.DataInput;
import java.io.IOException;

import org.gjt.jclasslib.structures.constants.ConstantClassInfo;
import org.gjt.jclasslib.structures.constants.ConstantDoubleInfo;
import org.gjt.jclasslib.structures.constants.ConstantFieldrefInfo;
import org.gjt.jclasslib.structures.constants.ConstantFloatInfo;
import org.gjt.jclasslib.structures.constants.ConstantIntegerInfo;
import org.gjt.jclasslib.structures.constants.ConstantInterfaceMethodrefInfo;
import org.gjt.jclasslib.structures.constants.ConstantInvokeDynamicInfo;
import org.gjt.jclasslib.structures.constants.ConstantLongInfo;
import org.gjt.jclasslib.structures.constants.ConstantMethodHandleInfo;
import org.gjt.jclasslib.structures.constants.ConstantMethodTypeInfo;
import org.gjt.jclasslib.structures.constants.ConstantMethodrefInfo;
import org.gjt.jclasslib.structures.constants.ConstantNameAndTypeInfo;
import org.gjt.jclasslib.structures.constants.ConstantStringInfo;
import org.gjt.jclasslib.structures.constants.ConstantUtf8Info;

public class ClassFile extends AbstractStructureWithAttributes {

    private CPInfo[] constantPool = new CPInfo[0];
    private int thisClass;
    private int[] interfaces = new int[0];
    private FieldInfo[] fields = new FieldInfo[0];
    private MethodInfo[] methods = new MethodInfo[0];

    /** The constant pool; slot 0 and the slot after a long or double are null. */
    public CPInfo[] getConstantPool() {
        return constantPool;
    }

    /** Constant pool indices of the class entries of the direct interfaces. */
    public int[] getInterfaces() {
        return interfaces;
    }

    public FieldInfo[] getFields() {
        return fields;
    }

    public MethodInfo[] getMethods() {
        return methods;
    }

    public CPInfo getConstantPoolEntry(int index) throws InvalidByteCodeException {
        if (index <= 0 || index >= constantPool.length || constantPool[index] == null) {
            throw new InvalidByteCodeException("invalid constant pool index " + index);
        }
        return constantPool[index];
    }

    /** The entry at index, which must be an instance of entryClass. */
    public CPInfo getConstantPoolEntry(int index, Class entryClass) throws InvalidByteCodeException {
        CPInfo entry = getConstantPoolEntry(index);
        if (!entryClass.isInstance(entry)) {
            throw new InvalidByteCodeException("constant pool entry " + index + " is a "
                    + entry.getTagVerbose() + ", not a " + entryClass.getName());
        }
        return entry;
    }

    /**
     * Readable text of the entry at index. Index 0 (no entry, e.g. the catch type of a
     * finally handler) gives the empty text.
     */
    public String getConstantPoolEntryName(int index) throws InvalidByteCodeException {
        if (index == 0) return "";
        return getConstantPoolEntry(index).getVerbose();
    }

    /** The text of the CONSTANT_Utf8 entry at index. */
    public String getConstantPoolUtf8(int index) throws InvalidByteCodeException {
        return ((ConstantUtf8Info) getConstantPoolEntry(index, ConstantUtf8Info.class)).getString();
    }

    /** The internal name (with '/') of this class. */
    public String getThisClassName() throws InvalidByteCodeException {
        return ((ConstantClassInfo) getConstantPoolEntry(thisClass, ConstantClassInfo.class)).getName();
    }

    /** Reads the class file from its first byte (the magic number). */
    public void read(DataInput in) throws InvalidByteCodeException, IOException {
        if (in.readInt() != 0xCAFEBABE) {
            throw new InvalidByteCodeException("not a class file");
        }
        in.readInt(); // minor and major version
        readConstantPool(in);
        in.readUnsignedShort(); // access flags
        thisClass = in.readUnsignedShort();
        in.readUnsignedShort(); // super class
        interfaces = new int[in.readUnsignedShort()];
        for (int i = 0; i < interfaces.length; i++) {
            interfaces[i] = in.readUnsignedShort();
        }
        fields = new FieldInfo[in.readUnsignedShort()];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = new FieldInfo();
            fields[i].read(in, this);
        }
        methods = new MethodInfo[in.readUnsignedShort()];
        for (int i = 0; i < methods.length; i++) {
            methods[i] = new MethodInfo();
            methods[i].read(in, this);
        }
        readAttributes(in, this);
    }

    private void readConstantPool(DataInput in) throws InvalidByteCodeException, IOException {
        constantPool = new CPInfo[in.readUnsignedShort()];
        for (int i = 1; i < constantPool.length; i++) {
            CPInfo entry = createEntry(in.readUnsignedByte(), i);
            entry.setClassFile(this);
            entry.read(in);
            constantPool[i] = entry;
            // a long or a double takes two slots
            if (entry instanceof ConstantLongInfo || entry instanceof ConstantDoubleInfo) i++;
        }
    }

    private static CPInfo createEntry(int tag, int index) throws InvalidByteCodeException {
        switch (tag) {
            case CPInfo.CONSTANT_UTF8: return new ConstantUtf8Info();
            case CPInfo.CONSTANT_INTEGER: return new ConstantIntegerInfo();
            case CPInfo.CONSTANT_FLOAT: return new ConstantFloatInfo();
            case CPInfo.CONSTANT_LONG: return new ConstantLongInfo();
            case CPInfo.CONSTANT_DOUBLE: return new ConstantDoubleInfo();
            case CPInfo.CONSTANT_CLASS: return new ConstantClassInfo();
            case CPInfo.CONSTANT_STRING: return new ConstantStringInfo();
            case CPInfo.CONSTANT_FIELDREF: return new ConstantFieldrefInfo();
            case CPInfo.CONSTANT_METHODREF: return new ConstantMethodrefInfo();
            case CPInfo.CONSTANT_INTERFACE_METHODREF: return new ConstantInterfaceMethodrefInfo();
            case CPInfo.CONSTANT_NAME_AND_TYPE: return new ConstantNameAndTypeInfo();
            case CPInfo.CONSTANT_METHOD_HANDLE: return new ConstantMethodHandleInfo();
            case CPInfo.CONSTANT_METHOD_TYPE: return new ConstantMethodTypeInfo();
            case CPInfo.CONSTANT_DYNAMIC:
            case CPInfo.CONSTANT_INVOKE_DYNAMIC: return new ConstantInvokeDynamicInfo((byte) tag);
            default:
                throw new InvalidByteCodeException("invalid constant pool tag " + tag + " at index " + index);
        }
    }
}
