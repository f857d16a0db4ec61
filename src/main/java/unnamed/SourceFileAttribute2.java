package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The SourceFile attribute: index of the Utf8 constant naming the source file.
 */
public final class SourceFileAttribute2 extends ConstantPoolEntry3 {

	private int sourceFileIndex;

	public SourceFileAttribute2(int nameIndex, int length, int sourceFileIndex, ConstantPool pool) {
		super((byte) 0, nameIndex, length, pool);
		this.sourceFileIndex = sourceFileIndex;
	}

	public SourceFileAttribute2(int nameIndex, int length, DataInputStream in, ConstantPool pool) throws IOException {
		this(nameIndex, length, in.readUnsignedShort(), pool);
	}

	public final void accept(ConstantVisitor3 visitor) {
		visitor.visitSourceFile(this);
	}

	public final void write(DataOutputStream out) throws IOException {
		super.write(out);
		out.writeShort(sourceFileIndex);
	}

	public final ConstantPoolEntry3 copy(ConstantPool pool) {
		SourceFileAttribute2 copy = (SourceFileAttribute2) clone();
		copy.pool = pool;
		return copy;
	}
}
