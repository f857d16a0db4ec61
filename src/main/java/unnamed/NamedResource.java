/*
 * Wraps another ResourceNode under a given name and forwards stream opening, deletion and parent
 * lookup to it unchanged. Only getName and toString differ from the wrapped node.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class NamedResource implements ResourceNode
{
	private final ResourceNode inner;
	private final String name;


	public NamedResource(final ResourceNode inner, final String name)
	{
		this.inner = inner;
		this.name = name;
	}


	public final String getName()
	{
		return name;
	}


	public final InputStream openStream() throws IOException
	{
		return inner.openStream();
	}


	public final void delete() throws IOException
	{
		inner.delete();
	}


	public final ResourceNode getParent()
	{
		return inner.getParent();
	}


	public final String toString()
	{
		// Joins the name, the shared separator and the wrapped node's own toString text.
		return name + separator + inner;
	}

	private static String separator;

	/**
	 * Builds the separator by XORing each char with a value that cycles by position modulo 5, then
	 * interning the result.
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
					key = 13;
					break;
				case 2:
					key = 113;
					break;
				case 3:
					key = 91;
					break;
				default:
					key = 25;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		separator = new String(chars).intern();
	}
}
