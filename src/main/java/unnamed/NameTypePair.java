package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

/**
 * A name-and-type entry (tag 12) of the toolkit's constant pool: the UTF-8
 * indices of a member name and of its descriptor.
 */
public class NameTypePair extends Entry {

	public int nameIndex;
	public int typeIndex;

	public NameTypePair(int nameIndex, int typeIndex) {
		this.nameIndex = nameIndex;
		this.typeIndex = typeIndex;
	}

	public NameTypePair(DataInputStream in) throws IOException {
		this(in.readUnsignedShort(), in.readUnsignedShort());
	}

	public final int getSize() {
		return 12;
	}

	public final int measure(ProjectTable source, ProjectTable target, Map map) {
		String type = source.getUtf8(typeIndex);
		if (map != null) {
			type = TypeDescriptors.mapDescriptor(type, map);
		}
		return target.addNamePair(source.getUtf8(nameIndex), type);
	}

	public final void writeTo(DataOutputStream out) throws IOException {
		out.writeByte(12);
		out.writeShort(nameIndex);
		out.writeShort(typeIndex);
	}

	public final void printTo(PrintWriter out) {
		out.print(nameIndex);
		out.print(' ');
		out.println(typeIndex);
	}
}
