package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

/**
 * A member reference entry of the toolkit's constant pool: the index of the
 * owning class entry and of the name-and-type entry.
 */
public abstract class ConstantPoolEntry extends Entry {

	public int classIndex;
	public int nameAndTypeIndex;

	public ConstantPoolEntry(int classIndex, int nameAndTypeIndex) {
		this.classIndex = classIndex;
		this.nameAndTypeIndex = nameAndTypeIndex;
	}

	public ConstantPoolEntry(DataInputStream in) throws IOException {
		this(in.readUnsignedShort(), in.readUnsignedShort());
	}

	public abstract int getTag();

	public abstract String getTagName();

	/** Adds an entry of this kind with the given indices to the pool. */
	public abstract int resolve(ProjectTable pool, int classIndex, int nameAndTypeIndex);

	public final int getSize() {
		return getTag();
	}

	public final int measure(ProjectTable source, ProjectTable target, Map map) {
		int owner = source.copyEntry(classIndex, target, map);
		int pair = source.copyEntry(nameAndTypeIndex, target, map);
		return resolve(target, owner, pair);
	}

	public final void writeTo(DataOutputStream out) throws IOException {
		out.writeByte(getTag());
		out.writeShort(classIndex);
		out.writeShort(nameAndTypeIndex);
	}

	public final void printTo(PrintWriter out) {
		out.print(getTagName());
		out.print(classIndex);
		out.print(' ');
		out.println(nameAndTypeIndex);
	}
}
