/*
 * A constant-pool entry that holds a long under tag 5. It can be built from a value, copied from
 * another entry, or read from a stream. It writes the tag byte followed by the 8 value bytes,
 * visitors are dispatched to visitConstantLong, and resolve boxes the value.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ConstantLong extends Packet implements Resolver {
	private static final long serialVersionUID = 2809002607743677276L;

	private long value;
	
	public ConstantLong(long value) {
		super((byte) 5);
		
		this.value = value;
	}
	
	public ConstantLong(ConstantLong val) {
		// The copy takes only the value and gets its tag from the primary constructor.
		this(val.getValue());
	}
	
	public ConstantLong(DataInputStream in) throws IOException {
		// readLong consumes only the 8 value bytes, so the tag byte that writeTo emits must
		// already have been read by the caller.
		this(in.readLong());
	}

	public final void accept(ConstantVisitor3 visitor) {
		visitor.visitConstantLong(this);
	}
	
	public final void writeTo(DataOutputStream out) throws IOException {
		out.writeByte(super.type);
		out.writeLong(this.value);
	}

	public final long getValue() {
		return value;
	}

	public final void setValue(long value) {
		this.value = value;
	}
	
	public final String toString() {
		return super.toString() + label + value + "";
	}
	
	public final Object resolve(ConstantPool pool) {
		// The pool is not consulted, and each call returns a new boxed Long.
		return new Long(value);
	}

	private static String label;
	// XOR-decodes the label text
	static
	{
		char[] chs = "".toCharArray();
		for(int i = 0, j = chs.length; j > i; i++)
		{
			chs[i] = (char)(chs[i] ^ (char)("Z8\035\006-".charAt(i % 5)));
		}
		label = new String(chs).intern();
	}
}
