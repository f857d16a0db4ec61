/*
 * Holds one float constant-pool value with tag byte 4, the class-file tag for float constants. It
 * can be read from a stream, written back as tag plus float, visited, printed and resolved to a
 * boxed Float.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ConstantFloat extends Packet implements Resolver {
	private static final long SERIAL_VERSION = -1070087081878407164L;
	private float value;
	private static String label;

	static {
		label = decode("");
	}

	// XOR-decodes a stored string literal with a five-value repeating key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 106;
				break;
			case 1:
				key = 21;
				break;
			case 2:
				key = 107;
				break;
			case 3:
				key = 63;
				break;
			default:
				key = 43;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Passes tag 4 to Packet. The copy and stream constructors both end up here.
	 */
	public ConstantFloat(float bytes) {
		super((byte) 4);
		this.value = bytes;
	}

	public ConstantFloat(ConstantFloat c) {
		this(c.getValue());
	}

	public ConstantFloat(DataInputStream file) throws IOException {
		// readFloat takes four big-endian IEEE bytes, so the caller must already have read the tag
		// byte, matching the layout writeTo produces.
		this(file.readFloat());
	}

	public final void accept(ConstantVisitor3 v) {
		v.visitConstantFloat(this);
	}

	public final void writeTo(DataOutputStream file) throws IOException {
		// The layout is the inherited type byte followed by four float bytes, five bytes in all.
		file.writeByte(this.type);
		file.writeFloat(this.value);
	}

	public final float getValue() {
		return this.value;
	}

	public final void setValue(float bytes) {
		this.value = bytes;
	}

	public final String toString() {
		return super.toString() + label + this.value + "";
	}

	public final Object resolve(ConstantPool constant_pool) {
		// The pool is not consulted, because the value needs no lookup.
		return new Float(this.value);
	}
}
