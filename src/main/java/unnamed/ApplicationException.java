/*
 * Checked exception for application errors, built either from a plain message or from another
 * exception whose toString text is appended to a shared static prefix.
 */
package unnamed;

public class ApplicationException extends Exception
{
	private static String messagePrefix;

static {
	           char[] cArray = "".toCharArray();
	           char[] key = {62, 8, 80, 15, 46};
			   int length = cArray.length;
			   for (int i = 0; length > i; ++i) {
				   cArray[i] ^= key[i % 5];
			   }
				messagePrefix = (new String(cArray)).intern();
}
	public ApplicationException(String message)
	{
		super(message);
	}

	public ApplicationException(Exception cause)
	{
		super(messagePrefix + cause.toString());
	}
}
