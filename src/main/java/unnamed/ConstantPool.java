package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The constant pool of a class file. Entry 0 is unused, and so is the entry
 * after each long or double constant.
 */
public class ConstantPool {

	private Packet[] entries;

	public ConstantPool(DataInputStream in) throws IOException, RuntimeFault {
		int count = in.readUnsignedShort();
		entries = new Packet[count];
		for (int i = 1; i < count; i++) {
			entries[i] = Packet.read(in);
			byte type = entries[i].getType();
			if (type == 5 || type == 6)
				i++;
		}
	}

	public final void write(DataOutputStream out) throws IOException {
		out.writeShort(entries.length);
		for (int i = 1; i < entries.length; i++) {
			if (entries[i] != null)
				entries[i].writeTo(out);
		}
	}

	public final int getLength() {
		return entries.length;
	}

	public final Packet getEntry(int index) {
		if (index <= 0 || index >= entries.length)
			throw new RuntimeFault(String.valueOf(index));
		return entries[index];
	}

	/**
	 * Returns the entry at the index, which must be a constant of the given type.
	 */
	public final Packet getEntry(int index, byte type) throws RuntimeFault {
		Packet entry = getEntry(index);
		if (entry == null || entry.getType() != type)
			throw new RuntimeFault(index + ":" + type);
		return entry;
	}

	/**
	 * Returns the text a class (7) or string (8) constant stands for.
	 */
	public final String getConstantString(int index, byte type) throws RuntimeFault {
		Packet entry = getEntry(index, type);
		int textIndex = type == 7 ? ((ClassConstant2) entry).getClassIndex() : ((StringConstant) entry).getIndex();
		return ((ConstantUtf8Entry) getEntry(textIndex, (byte) 1)).getValue();
	}
}
