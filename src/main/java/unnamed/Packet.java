package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * A constant within the constant pool.
 *
 */
public abstract class Packet
	implements Cloneable, AttributeHolder, Serializable
{
	//============================================================================
	// Field Declarations
	//============================================================================

	/**
	 * The type of constant.
	 */
	public byte type;

	private static String unknownTypeMessage = "";
	static
	{
		char[] buf = unknownTypeMessage.toCharArray();
		for (int i = 0, len = buf.length; i < len; i++)
		{
			buf[i] ^= ((i % 5) == 0 ? 86 :
				((i % 5) == 1 ? 55 :
					((i % 5) == 2 ? 121 :
						((i % 5) == 3 ? 22 :
							111))));
		}
		unknownTypeMessage = new String(buf).intern();
	}


	//============================================================================
	// Constructors
	//============================================================================

	/**
	 * Sets the type of constant.
	 *
	 * @param type The type value.
	 */
	public Packet(byte type)
	{
		this.type = type;
	}

	//============================================================================
	// Methods
	//============================================================================

	/**
	 * Accept a ConstantVisitor.
	 *
	 * @param visitor The ConstantVisitor to accept
	 */
	public abstract void accept(ConstantVisitor3 visitor);

	/**
	 * Writes this constant to an output stream.
	 *
	 * @param out The output stream to write the constant to.
	 *
	 * @throws IOException if an I/O exception occurs.
	 */
	public abstract void writeTo(DataOutputStream out) throws IOException;

	/**
	 * Returns the type of constant.
	 */
	public final byte getType()
	{
		return type;
	}

	public String toString()
	{
		return ConstantTags.tagNames[this.type] + "" + this.type + "";
	}

	/**
	 * Creates a shallow copy of this constant.
	 *
	 * @return The shallow copy.
	 */
	public final Packet copy()
	{
		try
		{
			return (Packet) super.clone();
		} catch (CloneNotSupportedException e)
		{
			return null;
		}
	}

	public final Object clone()
		throws CloneNotSupportedException
	{
		return super.clone();
	}

	/**
	 * This static method is used to read a constant from an input stream and
	 * return a constant of the correct type.  It first determines the type
	 * of constant and then constructs the appropriate class from the stream.
	 *
	 * @param in The input stream to read the constant from.
	 *
	 * @return The constant.
	 *
	 * @throws IOException if an I/O exception occurs.
	 * @throws RuntimeFault if the constant has an invalid type.
	 */
	public static final Packet read(DataInputStream in)
		throws IOException, RuntimeFault
	{
		byte type;
		switch (type = in.readByte())
		{
			case 1:
				return new ConstantUtf8Entry(in);
			case 3:
				return new PacketType3(in);
			case 4:
				return new ConstantFloat(in);
			case 5:
				return new ConstantLong(in);
			case 6:
				return new ConstantDouble(in);
			case 7:
				return new ClassConstant2(in);
			case 8:
				return new StringConstant(in);
			case 9:
				return new ConstantFieldrefInfo2(in);
			case 10:
				return new PacketType10(in);
			case 11:
				return new ConstantInterfaceMethodref(in);
			case 12:
				return new PacketType12(in);
		}
		throw new RuntimeFault(unknownTypeMessage + type);
	}
}
