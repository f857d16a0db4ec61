/*
 * Unchecked wrapper for reflection failures that keeps the underlying throwable, readable through
 * getWrappedThrowable, and builds its message from a fixed prefix plus that throwable's text.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public class ReflectionException extends RuntimeException
{
	public final Throwable getWrappedThrowable()
	{
		return cause;
	}
	/**
	 * Stays null when the exception is built from a plain message. The field is separate from
	 * Throwable's own cause, so getCause does not return it.
	 */
	private Throwable cause = null;
	public ReflectionException(String st)
	{
		super(st);
	}
	public ReflectionException(InvocationTargetException e)
	{
		// The target exception is unwrapped, so the message and the stored throwable describe what
		// the invoked method threw, not the InvocationTargetException.
		super(prefix + e.getTargetException().toString());
		this.cause = e.getTargetException();
	}
	public ReflectionException(IllegalAccessException e)
	{
		super(prefix + e.toString());
		this.cause = e;
	}
	public ReflectionException(ClassNotFoundException e)
	{
		super(prefix + e.toString());
		this.cause = e;
	}
	private static String prefix;
	// XOR-decoded message prefix
	static
	{
		char[] chars = "".toCharArray();
		char[] out = chars;
		for(int i = 0; i < chars.length; i++)
		{
			out[i] = (char)((int)chars[i] ^ ((i%5 == 0) ? 67 : ((i%5 == 1) ? 57 : ((i%5 == 2) ? 116 : ((i%5 == 3) ? 93 : 13 )))));
		}
		prefix = (new String(out)).intern();
	}
}
