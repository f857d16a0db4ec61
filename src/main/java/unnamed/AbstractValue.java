/*
 * Base for values identified by an integer index and carrying an arbitrary payload. Subclasses
 * supply the kind and the accept behaviour, while equality, hashing and text all come from the
 * index alone.
 */
package unnamed;

public abstract class AbstractValue implements ValueHolder
{
	public static final int SMALL_START = 0;
	public static final int SMALL_END = 64;
	public static final int BYTE_PREFIX = 0xf7;
	public static final int SHORT_PREFIX = 0xf8;
	public static final int INT_PREFIX = 0xfb;
	public static final int LONG_PREFIX = 0xfc;
	public static final int END_MARKER = 0xff;
	public int index;
	public Object payload;
	public final int getIndex()
	{
		return index;
	}
	public abstract int getKind();
	public abstract void accept(ClassEntry writer,Describable para,CodeAttribute2 code,int now,InstructionHandler record);
	public final Object getValue()
	{
		return payload;
	}
	public final void setValue(Object o)
	{
		payload = o;
	}
	/**
	 * Two values are equal only when they have the exact same runtime class and the same index;
	 * the payload is ignored, so values that differ only in payload compare equal.
	 */
	public boolean equals(Object o)
	{
		if(o == null || getClass()!= o.getClass())
		{
			return false;
		}
		AbstractValue other = (AbstractValue)o;
		return index == other.index;
	}
	public int hashCode()
	{
		// Mixes the class hash with the index so that equal values always hash alike, as equals
		// requires.
		return getClass().hashCode()^index;
	}
	public String toString()
	{
		return "[" + index + suffix;
	}
	private static String suffix;
	// XOR-decoded text appended in toString
	static
	{
		char[] chars = "".toCharArray();
		char[] out = chars;
		for(int i = 0; i < chars.length; i++)
		{
			out[i] = (char)((int)chars[i] ^ ((i%5 == 0) ? 75 : ((i%5 == 1) ? 55 : ((i%5 == 2) ? 108 : ((i%5 == 3) ? 65 : 111 )))));
		}
		suffix = (new String(out)).intern();
	}
}
