package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The constant pool of a class file in the bytecode toolkit. Index 0 is
 * unused; a long or double entry takes two slots. Adding an entry that the
 * pool already holds returns the index of the one there.
 */
public final class ProjectTable {

	/** class entries by <code>TypeDescriptors.toKey</code> of their name */
	public HashMap nameIndex = new HashMap();

	/** the class entry of the class this pool belongs to; set by its class file */
	public int thisClassIndex;

	private ArrayList entries = new ArrayList();

	/** indices of the other entries by their kind and content */
	private HashMap indices = new HashMap();

	public ProjectTable() {
		entries.add(null);
	}

	public ProjectTable(DataInputStream in) throws IOException {
		this();
		int count = in.readUnsignedShort();
		while (entries.size() < count) {
			int tag = in.readUnsignedByte();
			Entry entry;
			switch (tag) {
			case 1:
				entry = new Utf8Entry(in);
				break;
			case 3:
				entry = new IndexedValue(in);
				break;
			case 4:
				entry = new TypedValue(in);
				break;
			case 5:
				entry = new LongValue(in);
				break;
			case 6:
				entry = new DoubleValue(in);
				break;
			case 7:
				entry = new ClassConstant(in, entries.size());
				break;
			case 8:
				entry = new ConstantString(in);
				break;
			case 9:
				entry = new ConstantFieldRef(in);
				break;
			case 10:
				entry = new MethodRefEntry(in);
				break;
			case 11:
				entry = new ReferenceInfo(in);
				break;
			case 12:
				entry = new NameTypePair(in);
				break;
			default:
				throw new IOException(String.valueOf(tag));
			}
			entries.add(entry);
			if (tag == 5 || tag == 6) {
				entries.add(new SyntheticMarkerAttribute());
			}
		}
		for (int i = 1; i < entries.size(); i++) {
			Entry entry = getEntry(i);
			Object key = keyOf(entry);
			if (key != null && !indices.containsKey(key)) {
				indices.put(key, Integer.valueOf(i));
			}
			entry.describe(this);
		}
	}

	public final void write(DataOutputStream out) throws IOException {
		out.writeShort(entries.size());
		for (int i = 1; i < entries.size(); i++) {
			getEntry(i).writeTo(out);
		}
	}

	/** Prints each entry after its index, one a line; the second slot of a long or double is skipped. */
	public final void print(PrintWriter out) {
		for (int i = 1; i < entries.size(); i++) {
			Entry entry = getEntry(i);
			if (entry instanceof SyntheticMarkerAttribute) {
				continue;
			}
			out.print(i);
			out.print(' ');
			entry.printTo(out);
		}
	}

	/** Returns the number of slots, the unused slot 0 included. */
	public final int getCount() {
		return entries.size();
	}

	public final Entry getEntry(int index) {
		return (Entry) entries.get(index);
	}

	/** Returns the tag of the entry at the index. */
	public final int getEntryIndex(int index) {
		return getEntry(index).getSize();
	}

	/**
	 * Copies the entry at the index, with the entries it points to, into
	 * another pool and returns its index there; class names found in the map
	 * are replaced by their values. Index 0 stays 0.
	 */
	public final int copyEntry(int index, ProjectTable target, Map map) {
		if (index == 0) {
			return 0;
		}
		return getEntry(index).measure(this, target, map);
	}

	private static Object keyOf(Entry entry) {
		switch (entry.getSize()) {
		case 1:
			return "1:" + ((Utf8Entry) entry).text;
		case 3:
			return "3:" + ((IndexedValue) entry).value;
		case 4:
			return "4:" + Float.floatToIntBits(((TypedValue) entry).value);
		case 5:
			return "5:" + ((LongValue) entry).value;
		case 6:
			return "6:" + Double.doubleToLongBits(((DoubleValue) entry).value);
		case 8:
			return "8:" + ((ConstantString) entry).index;
		case 9:
		case 10:
		case 11:
			ConstantPoolEntry ref = (ConstantPoolEntry) entry;
			return entry.getSize() + ":" + ref.classIndex + ":" + ref.nameAndTypeIndex;
		case 12:
			NameTypePair pair = (NameTypePair) entry;
			return "12:" + pair.nameIndex + ":" + pair.typeIndex;
		default:
			return null;
		}
	}

	private int add(Entry entry) {
		Object key = keyOf(entry);
		Integer known = (Integer) indices.get(key);
		if (known != null) {
			return known.intValue();
		}
		int index = entries.size();
		entries.add(entry);
		if (entry.getSize() == 5 || entry.getSize() == 6) {
			entries.add(new SyntheticMarkerAttribute());
		}
		indices.put(key, Integer.valueOf(index));
		return index;
	}

	public final int addUtf8(String text) {
		return add(new Utf8Entry(text));
	}

	public final String getUtf8(int index) {
		return ((Utf8Entry) getEntry(index)).text;
	}

	public final int addIntValue(int value) {
		return add(new IndexedValue(value));
	}

	public final int getIntValue(int index) {
		return ((IndexedValue) getEntry(index)).value;
	}

	public final int addFloatValue(float value) {
		return add(new TypedValue(value));
	}

	public final float getFloatValue(int index) {
		return ((TypedValue) getEntry(index)).value;
	}

	public final int addLongValue(long value) {
		return add(new LongValue(value));
	}

	public final long getLongValue(int index) {
		return ((LongValue) getEntry(index)).value;
	}

	public final int addDoubleValue(double value) {
		return add(new DoubleValue(value));
	}

	public final double getDoubleValue(int index) {
		return ((DoubleValue) getEntry(index)).value;
	}

	/** Adds a string entry for the text. */
	public final int addStringRef(String text) {
		return add(new ConstantString(addUtf8(text)));
	}

	/** Returns the text of the string entry at the index. */
	public final String getStringValue(int index) {
		return getUtf8(((ConstantString) getEntry(index)).index);
	}

	/**
	 * Adds a class entry; the name may use dots or slashes and is stored
	 * with slashes.
	 */
	public final int addName(String name) {
		String internal = name.replace('.', '/');
		ClassConstant known = (ClassConstant) nameIndex.get(TypeDescriptors.toKey(internal));
		if (known != null) {
			return known.dimensions;
		}
		int utf8 = addUtf8(internal);
		int index = entries.size();
		// a class entry holds its own index
		ClassConstant entry = new ClassConstant(utf8, index);
		entries.add(entry);
		entry.describe(this);
		return index;
	}

	/** Returns the class name of the class entry at the index, with dots. */
	public final String getNameAt(int index) {
		return ((ClassConstant) getEntry(index)).getLabel(this).replace('/', '.');
	}

	public final int addNamePair(String name, String type) {
		return add(new NameTypePair(addUtf8(name), addUtf8(type)));
	}

	/** Returns the name index of the name-and-type entry at the index. */
	public final int getPairFirst(int index) {
		return ((NameTypePair) getEntry(index)).nameIndex;
	}

	/** Returns the descriptor index of the name-and-type entry at the index. */
	public final int getPairSecond(int index) {
		return ((NameTypePair) getEntry(index)).typeIndex;
	}

	/** Adds a field reference entry. */
	public final int addTag(int classIndex, int nameAndTypeIndex) {
		return add(new ConstantFieldRef(classIndex, nameAndTypeIndex));
	}

	public final int addMethodRef(int classIndex, int nameAndTypeIndex) {
		return add(new MethodRefEntry(classIndex, nameAndTypeIndex));
	}

	/** Adds a method reference entry to a member of the class entry at classIndex. */
	public final int addTagNamed(int classIndex, String name, String type) {
		return addMethodRef(classIndex, addNamePair(name, type));
	}

	/** Adds an interface method reference entry. */
	public final int addIndexed(int classIndex, int nameAndTypeIndex) {
		return add(new ReferenceInfo(classIndex, nameAndTypeIndex));
	}

	/**
	 * Tells whether the method reference at the index is a constructor of
	 * the class: its name-and-type index if so, else 0.
	 */
	public final int compareLabel(String className, int index) {
		ConstantPoolEntry ref = (ConstantPoolEntry) getEntry(index);
		if (getTagName(index).equals(className) && getTagFirstName(index).equals(ClassFile3.NAME)) {
			return ref.nameAndTypeIndex;
		}
		return 0;
	}

	/** Returns the owner class name (with dots) of the member reference at the index. */
	public final String getTagName(int index) {
		return getNameAt(((ConstantPoolEntry) getEntry(index)).classIndex);
	}

	/** Returns the member name of the member reference at the index. */
	public final String getTagFirstName(int index) {
		return getUtf8(getPairFirst(((ConstantPoolEntry) getEntry(index)).nameAndTypeIndex));
	}

	/** Returns the descriptor of the member reference at the index. */
	public final String getTagSecondName(int index) {
		return getUtf8(getPairSecond(((ConstantPoolEntry) getEntry(index)).nameAndTypeIndex));
	}
}
