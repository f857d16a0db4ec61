package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * An attribute of the bytecode toolkit's class files: the pool index of its
 * name and its data bytes. Kinds with a known layout extend it.
 */
public class Attribute {

	public ProjectTable pool;
	public int nameIndex;
	public byte[] data;

	/**
	 * Reads the attribute's length and data; its name index has already been
	 * read.
	 */
	public Attribute(ProjectTable pool, int nameIndex, DataInputStream in) throws IOException {
		this.pool = pool;
		this.nameIndex = nameIndex;
		data = new byte[in.readInt()];
		in.readFully(data);
	}

	public Attribute(ProjectTable pool, String name) {
		this.pool = pool;
		nameIndex = pool.addUtf8(name);
	}

	public Attribute(ProjectTable pool, String name, byte[] data) {
		this(pool, name);
		this.data = data;
	}

	public final ProjectTable getTable() {
		return pool;
	}

	public final String getName() {
		return pool.getUtf8(nameIndex);
	}

	public final byte[] getData() {
		return data;
	}

	public final void setData(byte[] data) {
		this.data = data;
	}

	/** Returns the size of the attribute in the class file. */
	public final int length() {
		return data.length + 6;
	}

	public final void write(DataOutputStream out) throws IOException {
		out.writeShort(nameIndex);
		out.writeInt(data.length);
		out.write(data);
	}

	/**
	 * Returns a copy of this attribute in another pool; the entries its data
	 * points to are copied there, class names found in the map renamed.
	 */
	public Attribute remap(ProjectTable target, Map map) {
		return new Attribute(target, getName(), (byte[]) data.clone());
	}
}
