package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Code segment attribute. Embedded within a method structure.
 */
public final class CodeAttribute3 extends ConstantPoolEntry3 {
    private static final long serialVersionUID = 5529796736921057841L;
    /**
     * Maximum number of stack positions used.
     */
    private int maxStack;
    /**
     * Maximum number of local variables used.
     */
    private int maxLocals;
    /**
     * Length of subsequent code.
     */
    private int codeLength;
    /**
     * Bytes interpreted as code.
     */
    private byte[] code;
    /**
     * Number of exception entries.
     */
    private int exceptionTableLength;
    /**
     * Error handlers.
     */
    private CodeExceptionEntry[] exceptionTable;
    /**
     * Number of attributes than follow.
     */
    private int attributesCount;
    /**
     * JVM attributes of this code, including LineNumberTableAttr.
     */
    private ConstantPoolEntry3[] attributes;
    
    /**
     * Decoded strings used by the string representation.
     */
    private static String[] decodedStrings;
    
    /**
     * Clone an CodeAttribute.
     */
    public CodeAttribute3(CodeAttribute3 codeatt) {
        this(
            codeatt.getNameIndex(), 
            codeatt.getInfo(), 
            codeatt.getMaxStack(), 
            codeatt.getMaxLocals(), 
            codeatt.getCode(),
            codeatt.getExceptionTable(),
            codeatt.getAttributes(),
            codeatt.getPool()
        );
    }

    /**
     * Construct a new CodeAttribute by reading in data from file.
     */
    public CodeAttribute3(
            int nameIndex, 
            int length, 
            DataInputStream dis, 
            ConstantPool constantPool) throws IOException {
        this(
            nameIndex, 
            length,
            dis.readUnsignedShort(), 
            dis.readUnsignedShort(), 
            null, 
            null, 
            null,
            constantPool
        );
        codeLength = dis.readInt();
        if(codeLength < 0 || codeLength > length - 8)
            throw new IOException("Invalid code length: " + codeLength);
        code = new byte[codeLength];
        dis.readFully(code);

        exceptionTableLength = dis.readUnsignedShort();
        exceptionTable = new CodeExceptionEntry[exceptionTableLength];
        for(int index = 0; index < exceptionTableLength; index++)
            exceptionTable[index] = new CodeExceptionEntry(dis);

        attributesCount = dis.readUnsignedShort();
        attributes = new ConstantPoolEntry3[attributesCount];
        for(int index = 0; index < attributesCount; index++)
            attributes[index] = ConstantPoolEntry3.read(dis, constantPool);

        info = length;
    }

    /**
     * Construct a new CodeAttribute.
     */
    public CodeAttribute3(
            int nameIndex, int length, 
            int stackSize, int localCount, 
            byte codeBytes[], 
            CodeExceptionEntry exceptions[], 
            ConstantPoolEntry3 attrs[],
            ConstantPool constantPool) {
        super((byte) 2, nameIndex, length, constantPool);
        maxStack = stackSize;
        maxLocals = localCount;
        setCode(codeBytes);
        setExceptionTable(exceptions);
        setAttributes(attrs);
    }

    /**
     * Apply a visitor pattern to this class.
     */
    public final void accept(ConstantVisitor3 v) {
        v.visitCode(this);
    }

    /**
     * Write out length and file representation of this object.
     */
    public final void write(DataOutputStream dos) throws IOException {
        // write out base class
        super.write(dos);
        // writes maxStack, maxLocals and codeLength
        dos.writeShort(maxStack);
        dos.writeShort(maxLocals);
        dos.writeInt(codeLength);
        dos.write(code, 0, codeLength);
        dos.writeShort(exceptionTableLength);
        for(int index = 0; index < exceptionTableLength; index++)
            exceptionTable[index].write(dos);

        dos.writeShort(attributesCount);
        for(int index = 0; index < attributesCount; index++)
            attributes[index].write(dos);
    }

    /**
     * @return array of attribute entries.
     */
    public final ConstantPoolEntry3[] getAttributes() {
        return attributes;
    }

   /**
    * @return line number attribute object within array of attributes or null.
    */
    public final LineNumberTableAttr getLineNumberTable() {
        for(int i = 0; i < attributesCount; i++)
            if(attributes[i] instanceof LineNumberTableAttr)
                return (LineNumberTableAttr)attributes[i];
        return null;
    }

   /**
    * @return first ConstantLongEntry within array of attributes or null.
    */
    public final ConstantLongEntry getConstantLongEntry() {
        for(int i = 0; i < attributesCount; i++)
            if(attributes[i] instanceof ConstantLongEntry)
                return (ConstantLongEntry)attributes[i];
        return null;
    }

    /**
     * @return code bytes.
     */
    public final byte[] getCode() {
        return code;
    }

    /**
     * @return array of exception table entires.
     */
    public final CodeExceptionEntry[] getExceptionTable() {
        return exceptionTable;
    }

    /**
     * @return maxLocals, maximum number of local variables used by this method. 
     */
    public final int getMaxLocals() {
        return maxLocals;
    }

    /**
     * @return maxStack, maximum number of stack usage during this method. 
     */
    public final int getMaxStack() {
        return maxStack;
    }

    /**
     * @return number of bytes in file representation of everything but the attributes.
     */
    private final int computeBodySize() {
        int bodySize = 8 + codeLength + 2 + 8 * exceptionTableLength + 2;
        return bodySize;
    }
    
    /**
     * @return number of bytes in file representation including the attributes.
     */
    private final int computeAttributesSize() {
        int size = 0;
        for(int index = 0; index < attributesCount; index++)
            size += attributes[index].info + 6;

        return size + computeBodySize();
    }

    /**
     * @param attrs  array of attribute entries.
     */
    public final void setAttributes(ConstantPoolEntry3[] attrs) {
        attributes = attrs;
        attributesCount = attributes == null ? 0 : attributes.length;
        info = computeAttributesSize();
    }

    /**
     * @param bytes  code bytes.
     */
    public final void setCode(final byte bytes[]) {
        code = bytes;
        codeLength = bytes == null ? 0 : bytes.length;
        info = computeAttributesSize();
    }

    /**
     * @param excepts  array of exception table entires.
     */
    public final void setExceptionTable(CodeExceptionEntry excepts[]) {
        exceptionTable = excepts;
        exceptionTableLength = excepts == null ? 0 : excepts.length;
        info = computeAttributesSize();
    }

    /**
     * @param maxlocals  new maximum number of local variables used 
     * by this method. 
     */
    public final void setMaxLocals(final int maxlocals) {
        maxLocals = maxlocals;
    }

    /**
     * @param maxstack  maximum number of stack usage during this method. 
     */
    public final void setMaxStack(final int maxstack) {
        maxStack = maxstack;
    }

    /**
     * @return string representation.
     */
    public final String toVerboseString(boolean verbose) {
        StringBuffer s = new StringBuffer(
            decodedStrings[4] + maxStack + decodedStrings[0] + maxLocals +
            decodedStrings[5] + codeLength + decodedStrings[2] + 
            StringUtils.formatBytes(code, pool, 0, -1, verbose)
        );
        
        if(exceptionTableLength > 0) {
            s.append(decodedStrings[1]);
            for(int index = 0; index < exceptionTableLength; index++)
                s.append(exceptionTable[index].describe(pool, verbose) + "\n");
        }
        
        if(attributesCount > 0) {
            s.append(decodedStrings[3]);
            for(int index = 0; index < attributesCount; index++)
                s.append(attributes[index].toString() + "\n");
        }
        
        return s.toString();
    }

    /**
     * @return string representation.
     */
    public final String toString() {
        return toVerboseString(true);
    }
    
    /**
     * Factory to make a detail copy of this object to avoid aliasing.
     */
    public final ConstantPoolEntry3 copy(ConstantPool p) {
        CodeAttribute3 copy = null;
        try {
            copy = (CodeAttribute3) this.clone();
            copy.code = (byte[])code.clone();
            copy.pool = p;
            
            copy.exceptionTable = 
                new CodeExceptionEntry[exceptionTableLength];
            
            for(int index = 0; index < exceptionTableLength; index++)
                copy.exceptionTable[index] = exceptionTable[index].copy();

            copy.attributes = new ConstantPoolEntry3[attributesCount];
            for(int index = 0; index < attributesCount; index++)
                copy.attributes[index] = attributes[index].copy(p);
        } catch(Throwable thrown) {
            throw rethrow(thrown);
        }
        
        return copy;
    }

    /**
     * Rethrows any throwable unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Key character used to decode the character at the given position.
     */
    private static char xorKey(int i) {
        switch (i % 5) {
            case 0:
                return 102;
            case 1:
                return 53;
            case 2:
                return 21;
            case 3:
                return 96;
            default:
                return 33;
        }
    }
    
    static {
        // initialize encapsulated strings
        char[] encryptedStrings;
        encryptedStrings = "".toCharArray();
        for (int i = 0, len = encryptedStrings.length; i < len; i++)
            encryptedStrings[i] ^= xorKey(i);
        String s0 = new String(encryptedStrings).intern();
        encryptedStrings = "".toCharArray();
        for (int i = 0, len = encryptedStrings.length; i < len; i++)
            encryptedStrings[i] ^= xorKey(i);
        String s1 = new String(encryptedStrings).intern();
        encryptedStrings = "".toCharArray();
        for (int i = 0, len = encryptedStrings.length; i < len; i++)
            encryptedStrings[i] ^= xorKey(i);
        String s2 = new String(encryptedStrings).intern();
        encryptedStrings = "".toCharArray();
        for (int i = 0, len = encryptedStrings.length; i < len; i++)
            encryptedStrings[i] ^= xorKey(i);
        String s3 = new String(encryptedStrings).intern();
        encryptedStrings = "".toCharArray();
        for (int i = 0, len = encryptedStrings.length; i < len; i++)
            encryptedStrings[i] ^= xorKey(i);
        String s4 = new String(encryptedStrings).intern();
        encryptedStrings = "".toCharArray();
        for (int i = 0, len = encryptedStrings.length; i < len; i++)
            encryptedStrings[i] ^= xorKey(i);
        String s5 = new String(encryptedStrings).intern();
        decodedStrings = new String[] {
            s0,
            s1,
            s2,
            s3,
            s4,
            s5
        };
    }
}
