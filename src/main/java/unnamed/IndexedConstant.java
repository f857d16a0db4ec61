package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A constant made of two constant pool indexes (field, method and interface
 * method references, name and type).
 */
public abstract class IndexedConstant extends Packet {

	private int firstIndex;

	private int secondIndex;

	public IndexedConstant(byte type, int firstIndex, int secondIndex) {
		super(type);
		this.firstIndex = firstIndex;
		this.secondIndex = secondIndex;
	}

	public IndexedConstant(byte type, DataInputStream in) throws IOException {
		this(type, in.readUnsignedShort(), in.readUnsignedShort());
	}

	public final void writeTo(DataOutputStream out) throws IOException {
		out.writeByte(super.type);
		out.writeShort(firstIndex);
		out.writeShort(secondIndex);
	}

	public final int getFirstIndex() {
		return firstIndex;
	}

	public final int getSecondIndex() {
		return secondIndex;
	}

	public String toString() {
		return super.toString() + firstIndex + ", " + secondIndex;
	}
}
