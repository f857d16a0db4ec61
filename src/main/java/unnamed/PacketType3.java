package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An integer constant.
 */
public final class PacketType3 extends Packet implements Resolver {

	private int value;

	public PacketType3(int value) {
		super((byte) 3);
		this.value = value;
	}

	public PacketType3(DataInputStream in) throws IOException {
		this(in.readInt());
	}

	public final void accept(ConstantVisitor3 visitor) {
		visitor.visitConstantInteger(this);
	}

	public final void writeTo(DataOutputStream out) throws IOException {
		out.writeByte(super.type);
		out.writeInt(value);
	}

	public final int getValue() {
		return value;
	}

	public final String toString() {
		return super.toString() + value;
	}

	public final Object resolve(ConstantPool pool) {
		return Integer.valueOf(value);
	}
}
