package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A name-and-type constant: name index and descriptor index.
 */
public final class PacketType12 extends IndexedConstant {

	public PacketType12(int nameIndex, int descriptorIndex) {
		super((byte) 12, nameIndex, descriptorIndex);
	}

	public PacketType12(DataInputStream in) throws IOException {
		super((byte) 12, in);
	}

	public final void accept(ConstantVisitor3 visitor) {
		visitor.visitConstantNameAndType(this);
	}
}
