/*
 * Holds a raw byte payload for an entry tagged 8, while the superclass keeps the name index, the
 * length (info) and the owning pool. Reading from a stream consumes exactly info bytes and prints
 * a message to standard error. Writing emits the superclass header, then the same number of bytes
 * from data. copy clones the entry with its own byte array and rebinds it to a different pool.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class DataAttribute extends ConstantPoolEntry3 {
	private static final long VERSION_ID = -5999813979659780214L;
	/**
	 * Left null when a stream constructor sees info of zero or less; copy checks for null before
	 * cloning.
	 */
	private byte[] data;
	private static String warning;
	// XOR-decodes the string constant
	static {
		char[] text = "".toCharArray();
		int length = text.length;
		char[] chars = text;
		for (int i = 0; (length = length) > i; i++) {
			char[] target = chars;
			int index = i;
			char c = target[index];
			int mask;
			switch (i % 5) {
			case 0:
				mask = 94;
				break;
			case 1:
				mask = 15;
				break;
			case 2:
				mask = 57;
				break;
			case 3:
				mask = 125;
				break;
			default:
				mask = 33;
				break;
			}
			target[index] = (char) (c ^ mask);
		}
		String s = new String(chars).intern();
		int i = length;
		warning = s;
	}

	/**
	 * Shares the other entry's byte array instead of copying it.
	 */
	public DataAttribute(DataAttribute other) {
		this(other.getNameIndex(), other.getInfo(), other.getData(), other.getPool());
	}

	public DataAttribute(int nameIndex, int info, byte[] data,
			ConstantPool pool) {
		super((byte) 8, nameIndex, info, pool);
		this.data = data;
	}

	public DataAttribute(int nameIndex, int info, DataInputStream stream,
			ConstantPool pool) throws IOException {
		this(nameIndex, info, (byte[]) null, pool);
		// A zero or negative length reads nothing and keeps data null.
		if (info > 0) {
			data = new byte[info];
			stream.readFully(data);
			System.err.println(warning);
		}
	}

	public final void accept(ConstantVisitor3 visitor) {
		visitor.visitDeprecated(this);
	}

	public final void write(DataOutputStream stream) throws IOException {
		super.write(stream);
		if (info > 0) {
			// Writes exactly info bytes, so data must hold at least that many or the stream write
			// throws.
			stream.write(data, 0, info);
		}
	}

	public final byte[] getData() {
		return data;
	}

	public final void setData(byte[] data) {
		this.data = data;
	}

	public final String toString() {
		return ConstantTags.names[8];
	}

	public final ConstantPoolEntry3 copy(ConstantPool pool) {
		try {
			// clone() gives a shallow copy, so the array is cloned separately to keep edits to the
			// copy from reaching this entry's data.
			DataAttribute copy = (DataAttribute) clone();
			if (data != null) {
				copy.data = (byte[]) data.clone();
			}
			copy.pool = pool;
			return copy;
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * The generic cast lets a checked exception from clone() escape without a throws clause; t is
	 * rethrown unchanged, and the return value is never produced.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t)
			throws T {
		throw (T) t;
	}
}
