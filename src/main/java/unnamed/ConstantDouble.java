/*
 * A constant-pool entry that holds a double under tag 6. It can be built from a value, copied from
 * another entry, or read from a stream. It writes the tag byte followed by the 8 value bytes,
 * visitors are dispatched to visitConstantDouble, and resolve boxes the value.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ConstantDouble extends Packet implements Resolver {
	private static final long serialVersionUID = -1579792820433342816L;

	private double value;

	public ConstantDouble(double value) {
		super((byte) 6);
		
		this.value = value;
	}
	
	public ConstantDouble(ConstantDouble val) {
		// The copy takes only the value and gets its tag from the primary constructor.
		this(val.getValue());
	}
	
	public ConstantDouble(DataInputStream in) throws IOException {
		// readDouble consumes only the 8 value bytes, so the tag byte that writeTo emits must
		// already have been read by the caller.
		this(in.readDouble());
	}
	
	public final void accept(ConstantVisitor3 visitor) {
		visitor.visitConstantDouble(this);
	}
	
	public final void writeTo(DataOutputStream out) throws IOException {
		out.writeByte(super.type);
		out.writeDouble(this.value);
	}

	public final double getValue() {
		return value;
	}

	public final void setValue(double value) {
		this.value = value;
	}
	
	public final String toString() {
		return super.toString() + label + value + "";
	}
	
	public final Object resolve(ConstantPool pool) {
		// The pool is not consulted, and each call returns a new boxed Double.
		return new Double(value);
	}
	
	private static String label;
	// XOR-decodes the label text
	static
	{
		char[] chs = "".toCharArray();
		for(int i = 0, j = chs.length; j > i; i++)
		{
			chs[i] = (char)(chs[i] ^ (char)("z5B\0018".charAt(i % 5)));
		}
		label = new String(chs).intern();
	}
}
