/*
 * Attribute whose four data bytes hold two big-endian unsigned shorts, a name index and a
 * name-and-type pair index into a ProjectTable, where a pair index of 0 means there is no owner or
 * type. The getters resolve both through the table, and remap rebuilds the attribute in another
 * table by adding the resolved strings again.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Map;

public class ClassRefAttribute extends Attribute {
	
	public static final String KEY = "".intern();

	public ClassRefAttribute (ProjectTable table, int nameIndex, DataInputStream input) throws IOException
	{
		super(table, nameIndex, input);
	}

	public ClassRefAttribute (ProjectTable table, String name, String owner, String type) 
	{
		super(table, KEY);
		int nameIndex = table.addName(name);
		int typeIndex = table.addNamePair(owner, type);

		byte [] data = new byte [4];
		// Big-endian split: index 0x0123 gives data bytes 0x01 then 0x23, which readUnsignedShort
		// in getNameIndex joins back.
		data[0] = (byte) (nameIndex >>> 8);
		data[1] = (byte) (nameIndex);
		data[2] = (byte) (typeIndex >>> 8);
		data[3] = (byte) (typeIndex);
		setData(data);
	}

	public ClassRefAttribute (ProjectTable table, String name) 
	{
		super(table, KEY);
		int nameIndex = table.addName(name);
		// A zero pair index is what remap checks to choose the one-argument constructor.
		int typeIndex = 0;

		byte [] data = new byte [4];
		data[0] = (byte) (nameIndex >>> 8);
		data[1] = (byte) (nameIndex);
		data[2] = (byte) (typeIndex >>> 8);
		data[3] = (byte) (typeIndex);
		setData(data);
	}

	public final int getNameIndex ()
	{
		return BigEndianBytes.readUnsignedShort(getData(), 0);
	}

	public final int getTypeIndex ()
	{
		return BigEndianBytes.readUnsignedShort(getData(), 2);
	}

	public final String getClassName ()
	{
		return getTable().getNameAt(getNameIndex());
	}

	public final String getOwnerName () 
	{
		return getTable().getUtf8(getTable().getPairFirst(getTypeIndex()));
	}

	public final String getTypeName () 
	{
		return getTable().getUtf8(getTable().getPairSecond(getTypeIndex()));
	}

	public final Attribute remap (ProjectTable table, Map cache)
	{
		return getTypeIndex() == 0
			? new ClassRefAttribute(table, getClassName())
			: new ClassRefAttribute(table, getClassName(), getOwnerName(), getTypeName());
	}
}
