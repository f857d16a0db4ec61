package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One entry of an InnerClasses attribute: the inner class, its outer class,
 * its simple name (each an index, 0 where absent) and its access flags.
 */
public final class InnerClassEntry implements Cloneable {

	private int innerClassIndex;

	private int outerClassIndex;

	private int innerNameIndex;

	private int accessFlags;

	public InnerClassEntry(DataInputStream in) throws IOException {
		innerClassIndex = in.readUnsignedShort();
		outerClassIndex = in.readUnsignedShort();
		innerNameIndex = in.readUnsignedShort();
		accessFlags = in.readUnsignedShort();
	}

	public final void write(DataOutputStream out) throws IOException {
		out.writeShort(innerClassIndex);
		out.writeShort(outerClassIndex);
		out.writeShort(innerNameIndex);
		out.writeShort(accessFlags);
	}

	public final int getInnerNameIndex() {
		return innerNameIndex;
	}

	public final int getAccessFlags() {
		return accessFlags;
	}

	/**
	 * Describes the entry with the names it refers to: inner class, outer class,
	 * simple name and access flags, separated by tabs.
	 */
	public final String describe(ConstantPool pool) {
		String inner = StringUtils.formatName(pool.getConstantString(innerClassIndex, (byte) 7), false);
		String outer = outerClassIndex == 0 ? "" : StringUtils.formatName(pool.getConstantString(outerClassIndex, (byte) 7), false);
		String name = innerNameIndex == 0 ? "" : ((ConstantUtf8Entry) pool.getEntry(innerNameIndex, (byte) 1)).getValue();
		return inner + "\t" + outer + "\t" + name + "\t" + accessFlags;
	}

	public final InnerClassEntry copy() {
		try {
			return (InnerClassEntry) clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}
}
