package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A method reference constant: class index and name-and-type index.
 */
public final class PacketType10 extends IndexedConstant {

	public PacketType10(int classIndex, int nameAndTypeIndex) {
		super((byte) 10, classIndex, nameAndTypeIndex);
	}

	public PacketType10(DataInputStream in) throws IOException {
		super((byte) 10, in);
	}

	public final void accept(ConstantVisitor3 visitor) {
		visitor.visitConstantMethodref(this);
	}
}
