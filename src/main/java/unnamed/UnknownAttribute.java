/*
 * Holds an attribute of tag -1 whose body is kept as raw bytes, with its name read from the UTF-8
 * pool entry at name_index during construction. Each constructed instance is put in a static map
 * under that name, so a later attribute with the same name replaces the earlier one. Copies made
 * through copy are cloned and never registered. Writing emits the inherited header and then the
 * first info bytes of data, and toString previews at most ten bytes.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;

public final class UnknownAttribute extends ConstantPoolEntry3 {
	private static final long SERIAL_VERSION = 5223116203360488437L;
	private byte[] data;
	private String name;
	private static HashMap instancesByName;
	private static String[] messages;

	static {
		String[] strings = new String[3];
		strings[0] = decode("");
		strings[1] = decode("");
		strings[2] = decode("");
		messages = strings;
		instancesByName = new HashMap();
	}

	// XOR-decodes a stored string literal with a five-value repeating key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 3;
				break;
			case 1:
				key = 108;
				break;
			case 2:
				key = 88;
				break;
			case 3:
				key = 8;
				break;
			default:
				key = 50;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public UnknownAttribute(UnknownAttribute a) {
		// The data array is shared with the source, whereas copy clones it.
		this(a.getNameIndex(), a.getInfo(), a.getData(), a.getPool());
	}

	public UnknownAttribute(int name_index, int length, byte[] data,
			ConstantPool cpool) {
		super((byte) -1, name_index, length, cpool);
		this.data = data;
		this.name = ((ConstantUtf8Entry) cpool.getEntry(name_index, (byte) 1))
				.getValue();
		// Registration happens here, so the stream constructor puts the instance in the map before
		// its bytes are read, even if that read later fails.
		instancesByName.put(this.name, this);
	}

	public UnknownAttribute(int name_index, int length, DataInputStream file,
			ConstantPool cpool) throws IOException {
		this(name_index, length, (byte[]) null, cpool);
		// For length 0, data stays null. readFully throws EOFException if the stream ends before
		// length bytes have been read.
		if (length > 0) {
			this.data = new byte[length];
			file.readFully(this.data);
		}
	}

	public final void accept(ConstantVisitor3 v) {
		v.visitUnknown(this);
	}

	public final void write(DataOutputStream file) throws IOException {
		super.write(file);
		// A length of 0 writes nothing after the header. Otherwise data must hold at least info
		// bytes.
		if (this.info > 0)
			file.write(this.data, 0, this.info);
	}

	public final byte[] getData() {
		return this.data;
	}

	public final String getName() {
		return this.name;
	}

	public final void setData(byte[] data) {
		this.data = data;
	}

	public final String toString() {
		if (this.info == 0 || this.data == null)
			return messages[0] + this.name + "";
		String ret;
		// When more than ten bytes are present, only the first ten are formatted and messages[2]
		// is appended, so a 25-byte body shows ten bytes.
		if (this.info > 10) {
			byte[] tmp = new byte[10];
			System.arraycopy(this.data, 0, tmp, 0, 10);
			ret = StringUtils.formatBytes(tmp) + messages[2];
		} else {
			ret = StringUtils.formatBytes(this.data);
		}
		return messages[0] + this.name + messages[1] + ret + "";
	}

	public final ConstantPoolEntry3 copy(ConstantPool pool_) {
		try {
			UnknownAttribute c = (UnknownAttribute) clone();
			// Cloning the array makes the copy's bytes independent, and the copy is then moved to
			// pool_. Any failure is rethrown as is.
			if (this.data != null)
				c.data = ((byte[]) this.data.clone());
			c.pool = pool_;
			return c;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Rethrows the original throwable unchanged, checked or not
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
