/*
 * An attribute built either from stream data of a given length or, with no data, from NAME and an
 * empty byte array. remap returns a fresh empty instance bound to the new table, so data read from
 * a stream is not carried over.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Map;

public class UnknownAttribute2 extends Attribute
{
	public static final String NAME;

	/**
	 * NAME is built once by XORing each char with a value that cycles by position modulo 5, then
	 * interned.
	 */
	static
	{
		final char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 38;
					break;
				case 1:
					key = 12;
					break;
				case 2:
					key = 89;
					break;
				case 3:
					key = 111;
					break;
				default:
					key = 111;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		NAME = new String(chars).intern();
	}

	public UnknownAttribute2(final ProjectTable constantTable, final int length, final DataInputStream data) throws IOException
	{
		super(constantTable, length, data);
	}

	public UnknownAttribute2(final ProjectTable constantTable)
	{
		super(constantTable, NAME, new byte[0]);
	}

	public final Attribute remap(final ProjectTable constantTable, final Map options)
	{
		return new UnknownAttribute2(constantTable);
	}
}
