/*
 * Exception whose message is a decoded prefix followed by the descriptor's name. The descriptor
 * itself is also passed on to BytecodeException.
 */
package unnamed;

public class NamedDescriptor
	extends BytecodeException
{
	public NamedDescriptor(Descriptor descriptor)
	{
		super(labelPrefix + descriptor.getName() + "", descriptor);
	}

	private static String labelPrefix = "";
	static
	{
		// The prefix is decoded once, when the class loads, with a five-value XOR key.
		char[] buf = labelPrefix.toCharArray();
		for (int i = 0, len = buf.length; i < len; i++)
		{
			buf[i] ^= ((i % 5) == 0 ? 108 :
				((i % 5) == 1 ? 107 :
					((i % 5) == 2 ? 29 :
						((i % 5) == 3 ? 54 :
							118))));
		}
		labelPrefix = new String(buf).intern();
	}
}
