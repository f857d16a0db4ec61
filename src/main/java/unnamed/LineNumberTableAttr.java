package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The LineNumberTable attribute of a code attribute: pairs of code offset and
 * source line.
 */
public final class LineNumberTableAttr extends ConstantPoolEntry3 {

	private int[] startPcs;

	private int[] lineNumbers;

	public LineNumberTableAttr(int nameIndex, int length, int[] startPcs, int[] lineNumbers, ConstantPool pool) {
		super((byte) 4, nameIndex, length, pool);
		this.startPcs = startPcs;
		this.lineNumbers = lineNumbers;
	}

	public LineNumberTableAttr(int nameIndex, int length, DataInputStream in, ConstantPool pool) throws IOException {
		this(nameIndex, length, (int[]) null, (int[]) null, pool);
		int count = in.readUnsignedShort();
		startPcs = new int[count];
		lineNumbers = new int[count];
		for (int i = 0; i < count; i++) {
			startPcs[i] = in.readUnsignedShort();
			lineNumbers[i] = in.readUnsignedShort();
		}
	}

	public final void accept(ConstantVisitor3 visitor) {
		visitor.visitLineNumberTable(this);
	}

	public final void write(DataOutputStream out) throws IOException {
		super.write(out);
		out.writeShort(startPcs.length);
		for (int i = 0; i < startPcs.length; i++) {
			out.writeShort(startPcs[i]);
			out.writeShort(lineNumbers[i]);
		}
	}

	public final ConstantPoolEntry3 copy(ConstantPool pool) {
		LineNumberTableAttr copy = (LineNumberTableAttr) clone();
		copy.startPcs = (int[]) startPcs.clone();
		copy.lineNumbers = (int[]) lineNumbers.clone();
		copy.pool = pool;
		return copy;
	}
}
