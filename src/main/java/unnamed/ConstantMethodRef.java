package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The Signature attribute: index of the Utf8 constant holding the generic signature.
 */
public final class ConstantMethodRef extends ConstantPoolEntry3 {

	private int signatureIndex;

	public ConstantMethodRef(int nameIndex, int length, int signatureIndex, ConstantPool pool) {
		super((byte) 10, nameIndex, length, pool);
		this.signatureIndex = signatureIndex;
	}

	public ConstantMethodRef(int nameIndex, int length, DataInputStream in, ConstantPool pool) throws IOException {
		this(nameIndex, length, in.readUnsignedShort(), pool);
	}

	public final void accept(ConstantVisitor3 visitor) {
		visitor.visitSignature(this);
	}

	public final void write(DataOutputStream out) throws IOException {
		super.write(out);
		out.writeShort(signatureIndex);
	}

	public final ConstantPoolEntry3 copy(ConstantPool pool) {
		ConstantMethodRef copy = (ConstantMethodRef) clone();
		copy.pool = pool;
		return copy;
	}
}
