/*
 * Keeps an entry table as raw bytes: an unsigned short count, then one 8-byte record per entry
 * holding name, descriptor and owner indices into a ProjectTable plus a flags value. Getters and
 * setters read and write those fields in place, addEntry adds strings to the table and appends a
 * record, and remap rebuilds the table in another ProjectTable by copying each non-zero index
 * through copyEntry.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Map;

/**
 * An attribute holding a table of name, descriptor, owner and flags entries. 
 */
public class InnerClassesAttribute3 extends Attribute
{
	public static final String KEY = "".intern();

	/**
	 * Creates a new <code>InnerClassesAttribute3</code> from data input
	 * @param table the <code>ProjectTable</code> the attribute belongs to
	 * @param nameIndex the name associated with the new 
	 * <code>InnerClassesAttribute3</code>
	 * @param input the stream to read the attribute data from
	 * @exception IOException if there are errors reading from 
	 * <code>input</code>
	 */
	public InnerClassesAttribute3(ProjectTable table, int nameIndex, DataInputStream input) throws IOException {

		super(table, nameIndex, input);
	}

	/**
	 * Wraps an already laid-out byte array; remap uses it for the copy it builds.
	 */
	private InnerClassesAttribute3 (ProjectTable table, byte[] data) {

		super(table, KEY, data);
	}

	/**
	 * Creates a new <code>InnerClassesAttribute3</code> with no entries
	 * @param table the <code>ProjectTable</code> to create an empty 
	 * <code>InnerClassesAttribute3</code> in
	 */
	public InnerClassesAttribute3(ProjectTable table) {

		// The two bytes are only the count, written as 0, so no records follow.
		super(table, KEY, new byte[2]);
		BigEndianBytes.writeShort(0, getData(), 0);
	}

	public final int getCount () {

		return BigEndianBytes.readUnsignedShort(getData(), 0);
	}
	
	/**
	 * Records start after the 2-byte count and are 8 bytes each: position 1 puts name at offset
	 * 10, descriptor 12, owner 14 and flags 16. Positions are not checked against getCount.
	 */
	public final int getNameIndex (int position) {
		
		return BigEndianBytes.readUnsignedShort(getData(), 2 + position * 8);
	}
	
	public final String getName (int position) {
		
		int index = getNameIndex(position);
		// Index 0 means absent and gives null without a table lookup.
		return index == 0 ? null : getTable().getNameAt(index);
	}
	
	public final void setNameIndex (int position, int value) {
		
		BigEndianBytes.writeShort(value, getData(), 2 + position * 8);
	}

	public final int getDescriptorIndex (int position) {
	
		return BigEndianBytes.readUnsignedShort(getData(), 4 + position * 8);
	}

	public final String getDescriptor (int position) {

		int index = getDescriptorIndex(position);
		return index == 0 ? null : getTable().getNameAt(index);
	}

	public final void setDescriptorIndex (int position, int value) {
		
		BigEndianBytes.writeShort(value, getData(), 4 + position * 8);
	}

	public final int getOwnerIndex (int position) {

		return BigEndianBytes.readUnsignedShort(getData(), 6 + position * 8);
	}

	public final String getOwner (int position) {
		
		int index = getOwnerIndex(position);
		// The owner is resolved as a plain UTF-8 entry, not through getNameAt as name and
		// descriptor are.
		return index == 0 ? null : getTable().getUtf8(index);
	}

	public final void setOwnerIndex (int position, int value) {
		
		BigEndianBytes.writeShort(value, getData(), 6 + position * 8);
	}

	/**
	 * Despite the name this is the raw flags value; remap copies it without any table translation.
	 */
	public final int getFlagsIndex (int position) {

		return BigEndianBytes.readUnsignedShort(getData(), 8 + position * 8);
	}
	
	public final void setFlagsIndex (int position, int value) {
		
		BigEndianBytes.writeShort(value, getData(), 8 + position * 8);
	}
	
	public final void addEntry (String n, String d, String o, int flags) {

		// Name and descriptor go in through addName and the owner through addUtf8, matching how
		// the getters resolve them.
		setEntry(getTable().addName(n), getTable().addName(d), getTable().addUtf8(o), flags);
	}
	
	
	/**
	 * Appends rather than replaces: the array grows by 8 bytes, the count goes up by one and the
	 * new record lands at the old end. With one entry (10 bytes) the new record fills bytes 10 to
	 * 17 and the count becomes 2.
	 */
	public final void setEntry (int nameIndex, int descriptorIndex, int ownerIndex, int flags) {
	
		byte [] oldData = getData();
		final int tail = oldData.length;
		byte [] newData = new byte [tail + 8];
		// Starts at 2 because the count bytes are written fresh below.
		for (int i=2; i<tail; i++)
			newData[i] = oldData[i];
		
		BigEndianBytes.writeShort(BigEndianBytes.readUnsignedShort(oldData, 0) + 1, newData, 0);
		
		BigEndianBytes.writeShort(nameIndex, 			newData, tail);
		BigEndianBytes.writeShort(descriptorIndex, 		newData, tail + 2);
		BigEndianBytes.writeShort(ownerIndex, 			newData, tail + 4);
		BigEndianBytes.writeShort(flags, 				newData, tail + 6);
		
		setData(newData);
	}

	public final Attribute remap (ProjectTable table, Map cache) {

		byte [] oldData = getData();
		byte [] newData = new byte [oldData.length];

		ProjectTable oldTable = getTable();
		Attribute a = new InnerClassesAttribute3(table, newData);

		// The loop runs on the stored count, not on the array length.
		int tail = BigEndianBytes.readUnsignedShort(oldData, 0);
		BigEndianBytes.writeShort(tail, newData, 0);
		
		for (int i = 0, j = 2; i<tail; i++, j+=8) {
			
			int nameIndex = 		BigEndianBytes.readUnsignedShort(oldData, j);
			int descriptorIndex = 	BigEndianBytes.readUnsignedShort(oldData, j + 2);
			int ownerIndex = 		BigEndianBytes.readUnsignedShort(oldData, j + 4);
			int flags = 			BigEndianBytes.readUnsignedShort(oldData, j + 6);
			
			// Zero stays zero so absent fields stay absent; any other index is replaced by the one
			// copyEntry returns for the target table.
			if (nameIndex != 0) nameIndex = oldTable.copyEntry(nameIndex, table, cache);
			BigEndianBytes.writeShort(nameIndex, newData, j);

			if (descriptorIndex != 0) descriptorIndex = oldTable.copyEntry(descriptorIndex, table, cache);
			BigEndianBytes.writeShort(descriptorIndex, newData, j + 2);

			if (ownerIndex != 0) ownerIndex = oldTable.copyEntry(ownerIndex, table, cache);
			BigEndianBytes.writeShort(ownerIndex, newData, j + 4);
			
			BigEndianBytes.writeShort(flags, newData, j + 6);
		}
		return a;
	}
}
