/*
 * Holds one entry of a class-file LocalVariableTable as five unsigned 16-bit values together with
 * the ConstantPool that resolves the name and descriptor indexes. The stream constructor reads the
 * values in the order start pc, length, name index, descriptor index and slot index, and write
 * emits them in the same order, so a read entry writes back unchanged. Name and descriptor are
 * looked up in the pool on each call, so getName, getDescriptor and toString need a pool that
 * matches the indexes. Entries can be copied through a copy constructor or clone, and visitors
 * reach them through accept.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * Ein Eintrag in einer LocalVariableTable.
 */
public final class LocalVariableEntry implements ConstantTags, Cloneable, AttributeHolder, Serializable
{
    /**
     * A fixed serialVersionUID keeps serialized entries readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 3930396866931886457L;
    /**
     * As in the class-file format, the variable has a value from startPc for length bytes of
     * bytecode, and index is its local variable slot.
     */
    private int startPc;
    private int length;
	private int nameIndex;
	private int descriptorIndex;
    private int index;
    /**
     * The pool is supplied by the caller rather than read from the stream, and the reference is
     * shared with other holders.
     */
    private ConstantPool constantPool;
	
	private static String[] stringTable;
	
	/**
	 * Builds three interned strings by XOR-ing each character with a five-value cycling key;
	 * toString uses them as separators.
	 */
	static
	{
		String[] table = new String[3];
		char[] theChars;
		int charIdx;
		
		theChars = "".toCharArray();
		for (charIdx = 0; charIdx < theChars.length; charIdx++)
			theChars[charIdx] = (char) (theChars[charIdx] ^ 
				(charIdx % 5 == 3 ? 79 : charIdx % 5 == 2 ? 88 : charIdx % 5 == 0 ? 70 : charIdx % 5 == 1 ? 125 : 23));
		table[0] = new String(theChars).intern();

		theChars = "".toCharArray();
		for (charIdx = 0; charIdx < theChars.length; charIdx++)
			theChars[charIdx] = (char) (theChars[charIdx] ^ 
				(charIdx % 5 == 3 ? 79 : charIdx % 5 == 2 ? 88 : charIdx % 5 == 0 ? 70 : charIdx % 5 == 1 ? 125 : 23));
		table[1] = new String(theChars).intern();

		theChars = "".toCharArray();
		for (charIdx = 0; charIdx < theChars.length; charIdx++)
			theChars[charIdx] = (char) (theChars[charIdx] ^ 
				(charIdx % 5 == 3 ? 79 : charIdx % 5 == 2 ? 88 : charIdx % 5 == 0 ? 70 : charIdx % 5 == 1 ? 125 : 23));
		table[2] = new String(theChars).intern();
		
		stringTable = table;
	}
    
	public LocalVariableEntry(LocalVariableEntry old)
	{
		// The copy shares the same ConstantPool reference; only the five numbers are independent.
		this(old.getStartPc(), old.getLength(), old.getNameIndex(), old.getDescriptorIndex(), old.getIndex(), old.getConstantPool());
	}

	public LocalVariableEntry(DataInputStream dataStream, ConstantPool pool) throws IOException
	{
		// Java evaluates arguments left to right, so the five reads fill the parameters in stream
		// order.
		this (
			dataStream.readUnsignedShort(),
			dataStream.readUnsignedShort(),
			dataStream.readUnsignedShort(),
			dataStream.readUnsignedShort(),
			dataStream.readUnsignedShort(),
			pool
		);
	}

	public LocalVariableEntry(
		int startPC,
		int length,
		int nameIndex,
		int descriptorIndex,
		int index,
		ConstantPool cp)
	{
	    this.startPc = startPC;
	    this.length = length;
		this.nameIndex = nameIndex;
		this.descriptorIndex = descriptorIndex;
		this.index = index;
		this.constantPool = cp;
	}

	public final void accept(ConstantVisitor3 visitor)
	{
		visitor.visitLocalVariable(this);
	}

	public final void write(DataOutputStream dataStream) throws IOException
	{
		// writeShort keeps only the low 16 bits of each int, so a value set above 65535 is not
		// written back intact.
		dataStream.writeShort(startPc);
		dataStream.writeShort(length);
		dataStream.writeShort(nameIndex);
		dataStream.writeShort(descriptorIndex);
		dataStream.writeShort(index);
	}

	public final ConstantPool getConstantPool()
	{
			return constantPool;
	}

	public final int getLength()
	{
			return length;
	}

	public final String getName()
	{
	    // Tag 1 is the Utf8 constant tag of the class-file format; the entry is cast to
	    // ConstantUtf8Entry to read its text.
	    return ((ConstantUtf8Entry)constantPool.getEntry(nameIndex, (byte) 1)).getValue();
	}

	public final int getNameIndex()
	{
			return nameIndex;
	}

	public final String getDescriptor()
	{
	    return ((ConstantUtf8Entry)constantPool.getEntry(descriptorIndex, (byte) 1)).getValue();
	}

	public final int getDescriptorIndex()
	{
			return descriptorIndex;
	}

	public final int getIndex()
	{
			return index;
	}
	
	public final void setConstantPool(ConstantPool constantPool)
	{
		this.constantPool = constantPool;
	}

	public final int getStartPc()
	{
			return startPc;
	}

	public final void setLength(int value)
	{
		length = value;
	}

	public final void setNameIndex(int value)
	{
		nameIndex = value;
	}

	public final void setDescriptorIndex(int value)
	{
		descriptorIndex = value;
	}

	public final void setIndex(int value)
	{
		index = value;
	}

	public final void setStartPc(int value)
	{
		startPc = value;
	}

	public final String toString()
	{
		String name;
		String descriptionString;
		
		// Both name and descriptor are resolved through the pool, so this fails when no matching
		// pool is set; the descriptor is formatted by StringUtils before it is joined with the
		// name.
		name = getName();
		descriptionString = getDescriptor();
		descriptionString = StringUtils.formatDescriptor(descriptionString);

		return (new StringBuffer(stringTable[1]))
			.append(startPc)
			.append(stringTable[0])
			.append(length)
			.append(stringTable[2])
			.append(index)
			.append("")
			.append(descriptionString)
			.append(" ")
			.append(name)
			.append("")
			.toString();
	}

	public final LocalVariableEntry copy()
	{
		try
		{
			// The class implements Cloneable, so Object.clone does not throw here; the clone is
			// shallow and shares the ConstantPool reference.
			return (LocalVariableEntry)clone();
		}
		catch (CloneNotSupportedException e)
		{
			return null;
		}
	}
}
