package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This class represents an inner classes attribute with its list of entries.
 */
public final class InnerClassesAttribute2
        extends ConstantPoolEntry3 {
    private static final long SERIAL_VERSION = 6021194940257268684L;
    private InnerClassEntry entries[];
    private int count;


    /**
     * Creates a new copy of the given inner classes attribute, sharing its entries.
     */
    public InnerClassesAttribute2(InnerClassesAttribute2 innerClassesAttribute) {
        this(innerClassesAttribute.getNameIndex(),
         innerClassesAttribute.getInfo(),
         innerClassesAttribute.getEntries(),
         innerClassesAttribute.getPool());
    }


    /**
     * Creates a new InnerClassesAttribute2.
     */
    public InnerClassesAttribute2(int nameIndex,
                           int info,
                           InnerClassEntry entries[],
                           ConstantPool pool) {
        super((byte) 6,
              nameIndex,
              info,
              pool);

        setEntries(entries);
    }


    /**
     * Creates a new InnerClassesAttribute2 from the given data input stream.
     */
    public InnerClassesAttribute2(int nameIndex,
                           int info,
                           DataInputStream dataInputStream,
                           ConstantPool pool)
            throws IOException {
        this(nameIndex,
             info,
             (InnerClassEntry[])null,
             pool);


        // Read all inner classes attribute entries.
        count = dataInputStream.readUnsignedShort();
        entries = new InnerClassEntry[count];
        for (int index = 0; index < count; index++) {
            entries[index] = new InnerClassEntry(dataInputStream);
        }
    }


    // Implementations for ConstantPoolEntry3.

    public final void accept(ConstantVisitor3 constantVisitor) {
        constantVisitor.visitInnerClasses(this);
    }


    // Overriding implementations for ConstantPoolEntry3.

    public final void write(DataOutputStream dataOutputStream)
            throws IOException {
        super.write(dataOutputStream);

        dataOutputStream.writeShort(count);
        for (int index = 0; index < count; index++) {
            entries[index].write(dataOutputStream);
        }
    }


    // Extra public methods.

    /**
     * Returns the inner class attribute entries of this attribute.
     */
    public final InnerClassEntry[] getEntries() {
        return entries;
    }


    /**
     * Sets the inner class attribute entries of this attribute.
     */
    public final void setEntries(InnerClassEntry[] entries) {
        this.entries = entries;
        this.count   = (entries == null) ? 0 : entries.length;
    }


    // Implementations for Object.

    public final String toString() {
        StringBuffer buffer = new StringBuffer();

        for (int index = 0; index < count; index++) {
            buffer.append(entries[index].describe(pool) + "\n");
        }

        return buffer.toString();
    }


    // Implementations for ConstantPoolEntry3.

    public final ConstantPoolEntry3 copy(ConstantPool newPool) {

        InnerClassesAttribute2 copy = (InnerClassesAttribute2)clone();
        copy.entries                      = new InnerClassEntry[count];

        for (int index = 0; index < count; index++) {
            copy.entries[index] = entries[index].copy();
        }

        copy.pool = newPool;
        return copy;
    }

}
