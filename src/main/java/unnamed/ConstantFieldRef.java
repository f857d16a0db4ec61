/*
 * A constant-pool field reference with tag 9, built either from a class and name-and-type index
 * pair or read from a stream by the superclass. resolve hands its two indices to the pool's addTag
 * and returns what that gives.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class ConstantFieldRef extends ConstantPoolEntry
{
	private static String tagName;

	public ConstantFieldRef(final int classIndex, final int nameAndTypeIndex)
	{
		super(classIndex, nameAndTypeIndex);
	}

	public ConstantFieldRef(final DataInputStream dataInputStream) throws IOException
	{
		super(dataInputStream);
	}

	public final int getTag()
	{
		return 9;
	}


	public final String getTagName()
	{
		return tagName;
	}


	public final int resolve(
			final ProjectTable constantPool,
			final int btIndex,
			final int stIndex)
	{
		return constantPool.addTag(btIndex, stIndex);
	}

	/**
	 * Builds the shared tag name by XORing each char with a value that cycles by position modulo
	 * 5, then interns it.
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
					key = 93;
					break;
				case 1:
					key = 11;
					break;
				case 2:
					key = 100;
					break;
				case 3:
					key = 121;
					break;
				default:
					key = 24;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		tagName = new String(chars).intern();
	}
}
