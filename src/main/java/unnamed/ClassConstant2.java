package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A class constant: the index of the Utf8 constant that holds the class name.
 */
public final class ClassConstant2 extends Packet {

	private int classIndex;

	public ClassConstant2(int classIndex) {
		super((byte) 7);
		this.classIndex = classIndex;
	}

	public ClassConstant2(DataInputStream in) throws IOException {
		this(in.readUnsignedShort());
	}

	public final void accept(ConstantVisitor3 visitor) {
		visitor.visitConstantClass(this);
	}

	public final void writeTo(DataOutputStream out) throws IOException {
		out.writeByte(super.type);
		out.writeShort(classIndex);
	}

	public final int getClassIndex() {
		return classIndex;
	}

	public final String toString() {
		return super.toString() + classIndex;
	}
}
