package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A verification type in a StackMap frame: its tag, and for an object (7) the
 * class constant index or for an uninitialized value (8) the offset of its
 * 'new' instruction.
 */
public final class ConstantPoolEntry2 {

	private byte tag;

	private int index;

	private ConstantPool constantPool;

	public ConstantPoolEntry2(DataInputStream in, ConstantPool constantPool) throws IOException {
		this.tag = in.readByte();
		this.index = hasIndex() ? in.readUnsignedShort() : -1;
		this.constantPool = constantPool;
	}

	private boolean hasIndex() {
		return tag == 7 || tag == 8;
	}

	public final void write(DataOutputStream out) throws IOException {
		out.writeByte(tag);
		if (hasIndex())
			out.writeShort(index);
	}

	public final byte getTag() {
		return tag;
	}

	public final int getIndex() {
		return index;
	}

	public final String toString() {
		if (tag == 7)
			return StringUtils.formatName(constantPool.getConstantString(index, (byte) 7), false);
		return hasIndex() ? tag + ":" + index : String.valueOf(tag);
	}
}
