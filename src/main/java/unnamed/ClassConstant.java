/*
 * Models a constant-pool class reference as one UTF-8 name index plus a dimension count, and
 * reads, writes, renames and re-registers it against a ProjectTable. Each rename works on the name
 * that nameIndex points at. An exact match is replaced. Array descriptors, whose names start with
 * '[', are rewritten through TypeDescriptors and re-added only when a different string comes back.
 * The serialized form is the tag byte 7 followed by the two-byte index.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

public class ClassConstant extends Entry {
	/**
	 * Index into the table's UTF-8 entries; rename and mapping calls overwrite it in place when
	 * they produce a new name.
	 */
	public int nameIndex;
	public int dimensions;
	private static String label;
	// XOR-decodes the string constant
	static {
		char[] text = "".toCharArray();
		int length = text.length;
		char[] chars = text;
		// The mask cycles with period five over character positions, so positions 0, 5 and 10
		// share the same mask.
		for (int i = 0; (length = length) > i; i++) {
			char[] target = chars;
			int index = i;
			char c = target[index];
			int mask;
			switch (i % 5) {
			case 0:
				mask = 68;
				break;
			case 1:
				mask = 64;
				break;
			case 2:
				mask = 94;
				break;
			case 3:
				mask = 6;
				break;
			default:
				mask = 42;
				break;
			}
			target[index] = (char) (c ^ mask);
		}
		String s = new String(chars).intern();
		int i = length;
		label = s;
	}

	public ClassConstant(int nameIndex, int dimensions) {
		this.nameIndex = nameIndex;
		this.dimensions = dimensions;
	}

	public ClassConstant(DataInputStream stream, int dimensions)
			throws IOException {
		nameIndex = stream.readUnsignedShort();
		this.dimensions = dimensions;
	}

	/**
	 * Returns 7, the same value writeTo emits as its tag byte.
	 */
	public final int getSize() {
		return 7;
	}

	public final String getLabel(ProjectTable table) {
		return table.getUtf8(nameIndex);
	}

	public final void putAttribute(ProjectTable table, String oldName,
			String newName) {
		String name = table.getUtf8(nameIndex);
		// Only a whole-name match is replaced; a plain name that merely contains oldName is left
		// alone.
		if (name.equals(oldName)) {
			nameIndex = table.addUtf8(newName);
		} else if (name.charAt(0) == '[') {
			String replaced = TypeDescriptors.replaceName(name, oldName,
					newName);
			// Compared by identity, so a new UTF-8 entry is added only when replaceName hands back
			// a different String object.
			if (name != replaced) {
				nameIndex = table.addUtf8(replaced);
			}
		}
	}

	public final void putAttributes(ProjectTable table, Map map) {
		String name = table.getUtf8(nameIndex);
		if (name.charAt(0) == '[') {
			String mapped = TypeDescriptors.mapDescriptor(name, map);
			if (name != mapped) {
				nameIndex = table.addUtf8(mapped);
			}
		} else {
			// Plain class names are looked up directly; a null or identical mapping leaves the
			// index unchanged.
			String mapped = (String) map.get(name);
			if (mapped != null && !mapped.equals(name)) {
				nameIndex = table.addUtf8(mapped);
			}
		}
	}

	/**
	 * Translates the name through map when a map is given and holds an entry, then registers the
	 * name in the other table and returns addName's result; this constant's own nameIndex is not
	 * touched.
	 */
	public final int measure(ProjectTable table, ProjectTable other, Map map) {
		String name = table.getUtf8(nameIndex);
		if (map != null) {
			String mapped = (String) map.get(name);
			if (mapped != null) {
				name = mapped;
			}
		}
		return other.addName(name);
	}

	public final void writeTo(DataOutputStream stream) throws IOException {
		stream.writeByte(7);
		stream.writeShort(nameIndex);
	}

	public final void printTo(PrintWriter writer) {
		writer.print(label);
		writer.println(nameIndex);
	}

	public final void describe(ProjectTable table) {
		// Registers this constant in table.nameIndex under the key that TypeDescriptors.toKey
		// derives from its name.
		String name = TypeDescriptors.toKey(getLabel(table));
		table.nameIndex.put(name, this);
	}
}
