/*
 * Constant-pool UTF-8 string entry with tag byte 1, stored in DataOutput's length-prefixed
 * modified UTF-8 form and visited through ConstantVisitor3.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ConstantUtf8Entry extends Packet {

	private static final long serialVersionUID = -5990248333712937078L;

	public ConstantUtf8Entry (ConstantUtf8Entry from) 
	{
		this(from.getValue());
	}

	/**
	 * The tag byte must already be consumed; only the string is read here, while writeTo writes
	 * the tag first.
	 */
	public ConstantUtf8Entry (DataInputStream in) throws IOException
	{
		super((byte)1);
		this.value = in.readUTF();
	}

	public ConstantUtf8Entry (String value) 
	{
		super((byte)1);
		// Only this constructor rejects null; setValue stores whatever it is given.
		if (value == null) throw new IllegalArgumentException(texts[3]);
		this.value = value;
	}

	public final void accept (ConstantVisitor3 v) 
	{
		v.visitConstantUtf8(this);
	}

	public final void writeTo (DataOutputStream out) throws IOException 
	{
		out.writeByte(super.type);
		out.writeUTF(this.value);
	}

	public final String getValue()
	{
		return this.value;
	}

	public final void setValue (String value) 
	{
		this.value = value;
	}

	public final String toString () 
	{
		// Each newline in the value is replaced with texts[2] before the value is wrapped between
		// texts[1] and texts[0].
		return new StringBuffer(String.valueOf(super.toString())).append(texts[1]).append(StringUtils.replace(this.value, "\n", texts[2])).append(texts[0]).toString();
	}

	private String	value;

	private static String [] texts = new String [4];

	static {
		texts[0] = "".intern();		
		texts[1] = "".intern();		
		texts[2] = "".intern();	
		texts[3] = "".intern();	
	}
}
