package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The PMGClass attribute: two constant pool indexes, of the PMG name and of
 * the PMG class.
 */
public final class ConstantFieldRef2 extends ConstantPoolEntry3 {

	private int pmgIndex;

	private int pmgClassIndex;

	public ConstantFieldRef2(int nameIndex, int length, int pmgIndex, int pmgClassIndex, ConstantPool pool) {
		super((byte) 9, nameIndex, length, pool);
		this.pmgIndex = pmgIndex;
		this.pmgClassIndex = pmgClassIndex;
	}

	public ConstantFieldRef2(int nameIndex, int length, DataInputStream in, ConstantPool pool) throws IOException {
		this(nameIndex, length, in.readUnsignedShort(), in.readUnsignedShort(), pool);
	}

	public final void accept(ConstantVisitor3 visitor) {
		visitor.visitPMGClass(this);
	}

	public final void write(DataOutputStream out) throws IOException {
		super.write(out);
		out.writeShort(pmgIndex);
		out.writeShort(pmgClassIndex);
	}

	public final ConstantPoolEntry3 copy(ConstantPool pool) {
		ConstantFieldRef2 copy = (ConstantFieldRef2) clone();
		copy.pool = pool;
		return copy;
	}
}
