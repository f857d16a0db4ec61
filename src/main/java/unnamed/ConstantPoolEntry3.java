/*
 * Base type for named pool-backed entries, each holding a tag, a pool index of its name, an int
 * info value and its pool. read reads a two-byte name index, resolves it to a UTF-8 string, reads
 * a four-byte length and matches the name against the first 12 ConstantTags names to pick a
 * subclass. Names that do not match go to a factory registered under that name, or else become an
 * UnknownAttribute. Each subclass reads its own body from the stream.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;

public abstract class ConstantPoolEntry3 implements Cloneable, AttributeHolder, Serializable {

	public int nameIndex, info;
	
	public byte tag;
	
	public ConstantPool pool;

	public ConstantPoolEntry3(byte tag, int nameIndex, int info, ConstantPool pool) {
		this.tag = tag;
		this.nameIndex = nameIndex;
		this.info = info;
		this.pool = pool;
	}
	
	public abstract void accept(ConstantVisitor3 visitor);
	
	/**
	 * The entry is written as nameIndex in two bytes followed by info in four, the same layout
	 * read consumes before it dispatches.
	 */
	public void write(DataOutputStream out) throws IOException {
		out.writeShort(this.nameIndex);
		out.writeInt(this.info);
	}
	/**
	 * Keyed by name and static, so a registration affects every later read in the JVM; the map is
	 * created in the static initializer.
	 */
	private static HashMap factories;

	public static void registerFactory(String name, ConstantFactory factory) {
		factories.put(name, factory);
	}

	public static void unregisterFactory(String name) {
		factories.remove(name);
	}

	public static final ConstantPoolEntry3 read(DataInputStream in, ConstantPool pool) throws IOException, RuntimeFault {
		
		byte attrType = -1;
		int nameIndex = in.readUnsignedShort();
		// The name index must refer to a tag-1 entry, whose value is then used as a
		// ConstantUtf8Entry.
		String name = ((ConstantUtf8Entry)pool.getEntry(nameIndex, (byte) 1)).getValue();
		int length = in.readInt();
		
		// The first matching name wins. For example, a name equal to ConstantTags.names[2] selects
		// case 2, which builds a CodeAttribute3; with no match, attrType stays -1.
		for (byte i = 0; i < 12; i++){
			if (name.equals(ConstantTags.names[i])) {
				attrType = i;
				break;
			}
		}

		switch (attrType){
			case -1:
				// Factories are consulted only for names outside the built-in table, so a factory
				// cannot replace one of the twelve built-in types.
				ConstantFactory factory = (ConstantFactory) factories.get(name);
				if (factory == null) {
					return new UnknownAttribute(nameIndex, length, in, pool);
				}
				return factory.create(nameIndex, length, in, pool);
			case 0:
				return new SourceFileAttribute2(nameIndex,length, in, pool);
			case 1:
				return new ConstantUtf82(nameIndex, length, in, pool);
			case 2:
				return new CodeAttribute3(nameIndex, length, in, pool);
			case 3:
				return new ConstantInteger(nameIndex,length, in, pool);
			case 4:
				return new LineNumberTableAttr(nameIndex, length, in, pool);
			case 5:
				return new ConstantLongEntry(nameIndex,length, in, pool);
			case 6:
				return new InnerClassesAttribute2(nameIndex, length, in, pool);
			case 7:
				return new ConstantClass(nameIndex,length, in, pool);
			case 8:
				return new DataAttribute(nameIndex, length, in, pool);
			case 9:
				return new ConstantFieldRef2(nameIndex,length, in, pool);
			case 10:
				return new ConstantMethodRef(nameIndex,length, in, pool);
			case 11:
				return new StackMapAttribute(nameIndex, length, in, pool);
			default:
				// The loop sets attrType only to -1 or 0 through 11, all of which have cases, so
				// this branch is not reached.
				throw new IllegalStateException(errorMessage);
		}
	}
	
	public final int getInfo() {
		return info;
	}
	
	public final void setInfo(int info) {
		this.info = info;
	}
	
	public final void setNameIndex(int nameIndex) {
		this.nameIndex = nameIndex;
	}
	
	public final int getNameIndex() {
		return nameIndex;
	}
	
	public final byte getTag() {
		return tag;
	}
	
	public final ConstantPool getPool() {
		return pool;
	}
	
	public final void setPool(ConstantPool pool) {
		this.pool = pool;
	}
	
	/**
	 * Object.clone gives a shallow copy that shares the same pool. Because the class implements
	 * Cloneable, the catch branch does not run.
	 */
	public final Object clone(){
		Object copy = null;
		try {
			copy = super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		
		return copy;
	}
	public abstract ConstantPoolEntry3 copy(ConstantPool pool);
	
	public String toString() {
		// The tag must be a valid index into ConstantTags.names.
		return ConstantTags.names[tag];
	}

	private static String errorMessage;
	// XOR-decodes the error message text
	static
	{
		char[] chs = "".toCharArray();
		for(int i = 0, j = chs.length; j > i; i++)
		{
			chs[i] = (char)(chs[i] ^ (char)("fo'O\034".charAt(i % 5)));
		}
		errorMessage = new String(chs).intern();
		
		factories = new HashMap();
	}
}
