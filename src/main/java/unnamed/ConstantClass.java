package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The Synthetic attribute: marks a member the compiler made up; its body is
 * normally empty and is kept as it was read.
 */
public final class ConstantClass extends ConstantPoolEntry3 {

	private byte[] data;

	public ConstantClass(int nameIndex, int length, byte[] data, ConstantPool pool) {
		super((byte) 7, nameIndex, length, pool);
		this.data = data;
	}

	public ConstantClass(int nameIndex, int length, DataInputStream in, ConstantPool pool) throws IOException {
		this(nameIndex, length, new byte[length], pool);
		in.readFully(data);
	}

	public final void accept(ConstantVisitor3 visitor) {
		visitor.visitSynthetic(this);
	}

	public final void write(DataOutputStream out) throws IOException {
		super.write(out);
		out.write(data, 0, info);
	}

	public final ConstantPoolEntry3 copy(ConstantPool pool) {
		ConstantClass copy = (ConstantClass) clone();
		copy.data = (byte[]) data.clone();
		copy.pool = pool;
		return copy;
	}
}
