package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The Exceptions attribute of a method: the class constant indexes of the
 * exceptions it declares.
 */
public final class ConstantInteger extends ConstantPoolEntry3 {

	private int[] exceptionIndexes;

	public ConstantInteger(int nameIndex, int length, int[] exceptionIndexes, ConstantPool pool) {
		super((byte) 3, nameIndex, length, pool);
		this.exceptionIndexes = exceptionIndexes;
	}

	public ConstantInteger(int nameIndex, int length, DataInputStream in, ConstantPool pool) throws IOException {
		this(nameIndex, length, new int[in.readUnsignedShort()], pool);
		for (int i = 0; i < exceptionIndexes.length; i++)
			exceptionIndexes[i] = in.readUnsignedShort();
	}

	public final void accept(ConstantVisitor3 visitor) {
		visitor.visitExceptionTable(this);
	}

	public final void write(DataOutputStream out) throws IOException {
		super.write(out);
		out.writeShort(exceptionIndexes.length);
		for (int i = 0; i < exceptionIndexes.length; i++)
			out.writeShort(exceptionIndexes[i]);
	}

	public final ConstantPoolEntry3 copy(ConstantPool pool) {
		ConstantInteger copy = (ConstantInteger) clone();
		copy.exceptionIndexes = (int[]) exceptionIndexes.clone();
		copy.pool = pool;
		return copy;
	}
}
