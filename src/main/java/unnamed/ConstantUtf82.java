package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The ConstantValue attribute of a field: index of the constant holding its value.
 */
public final class ConstantUtf82 extends ConstantPoolEntry3 {

	private int valueIndex;

	public ConstantUtf82(int nameIndex, int length, int valueIndex, ConstantPool pool) {
		super((byte) 1, nameIndex, length, pool);
		this.valueIndex = valueIndex;
	}

	public ConstantUtf82(int nameIndex, int length, DataInputStream in, ConstantPool pool) throws IOException {
		this(nameIndex, length, in.readUnsignedShort(), pool);
	}

	public final void accept(ConstantVisitor3 visitor) {
		visitor.visitConstantValue(this);
	}

	public final void write(DataOutputStream out) throws IOException {
		super.write(out);
		out.writeShort(valueIndex);
	}

	public final ConstantPoolEntry3 copy(ConstantPool pool) {
		ConstantUtf82 copy = (ConstantUtf82) clone();
		copy.pool = pool;
		return copy;
	}
}
