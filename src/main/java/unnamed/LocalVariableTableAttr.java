/*
 * Holds a local variable table as its raw big-endian body: a two-byte entry count followed by
 * ten-byte entries of start pc, length, name index, descriptor index and slot index. Each accessor
 * finds its field at 2 + entry * 10 plus the field's position. addEntry grows the byte array by
 * one entry, adjustRange shifts pc ranges around a position, and remap copies the table into
 * another ProjectTable along with its name and descriptor constants.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Map;

/**
 * The local variable table attribute has the following format:
 * <p>
 *
 * <blockquote>
 *
 * <pre>
 *     LocalVariableTable_attribute {
 *          u2 attribute_name_index;
 *          u4 attribute_length;
 *          u2 local_variable_table_length;
 *          {   u2 start_pc;
 *              u2 length;
 *              u2 name_index;
 *              u2 descriptor_index;
 *              u2 index;
 *          } local_variable_table[local_variable_table_length];
 *     }
 * </pre>
 *
 * </blockquote>
 */
public class LocalVariableTableAttr extends Attribute {
    /**
     * Two names for this attribute; NAME is used by the constructor that takes only a pool.
     */
    public static final String NAME, ALT_NAME;
    static {
        String name = "";
        char[] arr = name.toCharArray();
        for (int i = 0, sz = arr.length; i < sz; i++)
            arr[i] ^= "\171\001\021A)".toCharArray()[i % 5];
        name= new String(arr).intern();
        ALT_NAME = name;
        name = "";
        arr = name.toCharArray();
        for (int i = 0, sz = arr.length; i < sz; i++)
            arr[i] ^= "\171\001\021A)".toCharArray()[i % 5];
        name= new String(arr).intern();
        NAME = name;
    }

    public LocalVariableTableAttr(ProjectTable pool) {
        this(pool, NAME);
    }

    /**
     * Starts as an empty table whose body is just the count 0.
     */
    public LocalVariableTableAttr(ProjectTable pool, String name) {
        super(pool, name, new byte[2]);
        BigEndianBytes.writeShort(0, this.data, 0);
    }

    public LocalVariableTableAttr(ProjectTable pool, int nameIndex,
                                  DataInputStream in) throws IOException {
        super(pool, nameIndex, in);
    }

    // Only used in remap
    private LocalVariableTableAttr(ProjectTable pool, String name, byte[] data) {
        super(pool, name, data);
    }

    public final void addEntry(int startPC, int length, int nameIndex,
                               int descriptorIndex, int index) {
        byte[] dst;
        int offset;

        // Example: an empty 2-byte table becomes 12 bytes, with count 1 and the new entry at
        // offset 2.
        offset = this.data.length;
        dst = new byte[offset + 2 + 8];

        // The new count is written first and copying starts at byte 2, so the old count does not
        // overwrite it.
        BigEndianBytes.writeShort(entryCount() + 1, dst, 0);
        for (int i = 2; i < offset; i++) {
            dst[i] = this.data[i];
        }

        BigEndianBytes.writeShort(startPC, dst, offset);
        BigEndianBytes.writeShort(length, dst, offset + 2);
        BigEndianBytes.writeShort(nameIndex, dst, offset + 4);
        BigEndianBytes.writeShort(descriptorIndex, dst, offset + 6);
        BigEndianBytes.writeShort(index, dst, offset + 8);

        this.data = dst;
    }

    public final int entryCount() {
        return BigEndianBytes.readUnsignedShort(this.data, 0);
    }

    public final int getStartPc(int entry) {
        return BigEndianBytes.readUnsignedShort(this.data, 2 + entry * 10);
    }

    public final int getLength(int entry) {
        return BigEndianBytes.readUnsignedShort(this.data, 2 + entry * 10 + 2);
    }

    /**
     * Entries starting after relPos are moved by adj, entries covering relPos are lengthened by
     * adj, and entries that end at or before relPos stay as they are.
     */
    public final void adjustRange(int relPos, int adj, boolean inclusive) {
        int count = entryCount();
        for (int i = 0; i < count; i++) {
            int offset = 2 + i * 10;
            int startPc = BigEndianBytes.readUnsignedShort(this.data, offset);
            int length = BigEndianBytes.readUnsignedShort(this.data, offset + 2);

            // With inclusive, an entry starting exactly at relPos (except pc 0) is moved rather
            // than stretched. Example: start 15, length 5, relPos 15, adj 3 gives start 18 when
            // inclusive and length 8 otherwise; start 10, length 20 gives length 23 in both cases.
            if ((startPc <= relPos) && (!inclusive || (startPc != relPos || startPc == 0))) {
                if (startPc + length > relPos) {
                    length += adj;
                    BigEndianBytes.writeShort(length, this.data, offset + 2);
                }
            } else {
                startPc += adj;
                BigEndianBytes.writeShort(startPc, this.data, offset);
            }
        }
    }

    public final int getNameIndex(int entry) {
        return BigEndianBytes.readUnsignedShort(this.data, 2 + entry * 10 + 4);
    }

    /**
     * Looks up the name index as a UTF-8 string in this attribute's own constant table.
     */
    public final String readName(int entry) {
        return getTable().getUtf8(getNameIndex(entry));
    }

    public final int getDescriptorIndex(int entry) {
        return BigEndianBytes.readUnsignedShort(this.data, 2 + entry * 10 + 6);
    }

    public final int getDescriptorIndexAlt(int entry) {
        return getDescriptorIndex(entry);
    }

    public final String readDescriptor(int entry) {
        return getTable().getUtf8(getDescriptorIndex(entry));
    }

    /**
     * Reads the same descriptor field; this table stores no separate signature.
     */
    public final String readSignature(int entry) {
        return readDescriptor(entry);
    }

    public final int getIndex(int entry) {
        return BigEndianBytes.readUnsignedShort(this.data, 2 + entry * 10 + 8);
    }

    public final Attribute remap(ProjectTable pool,
                                        Map offsetMappings) {
        byte[] src, dst;
        ProjectTable srcPool;
        LocalVariableTableAttr attr;
        int count;
        int srcOffset, dstOffset;
        int startPc, length, nameIndex, descriptorIndex, index;

        src = getData();
        dst = new byte[src.length];
        srcPool = getTable();
        // dst is given to the new attribute before it is filled, and the loop below writes into
        // that same array.
        attr = new LocalVariableTableAttr(pool, getName(), dst);

        count = BigEndianBytes.readUnsignedShort(src, 0);
        BigEndianBytes.writeShort(count, dst, 0);
        srcOffset = dstOffset = 2;
        for (int i = 0; i < count; i++) {
            startPc = BigEndianBytes.readUnsignedShort(src, srcOffset);
            length = BigEndianBytes.readUnsignedShort(src, srcOffset + 2);
            nameIndex = BigEndianBytes.readUnsignedShort(src, srcOffset + 4);
            descriptorIndex = BigEndianBytes.readUnsignedShort(src, srcOffset + 6);
            index = BigEndianBytes.readUnsignedShort(src, srcOffset + 8);
            BigEndianBytes.writeShort(startPc, dst, dstOffset);
            BigEndianBytes.writeShort(length, dst, dstOffset + 2);
            // Pc ranges and slot indexes are copied as they are; nonzero name and descriptor
            // indexes become the index that copyEntry returns in the target pool, and zero stays
            // zero.
            if (nameIndex != 0)
                nameIndex = srcPool.copyEntry(nameIndex, pool, null);
            BigEndianBytes.writeShort(nameIndex, dst, dstOffset + 4);
            if (descriptorIndex != 0)
                descriptorIndex = srcPool.copyEntry(descriptorIndex,
                        pool, null);
            BigEndianBytes.writeShort(descriptorIndex, dst, dstOffset + 6);
            BigEndianBytes.writeShort(index, dst, dstOffset + 8);
            srcOffset += 10;
            dstOffset += 10;
        }
        return attr;
    }
}
