/*
 * Records a name and a type for each local-variable slot and rejects any later declaration that
 * gives a used slot a different name or type. Both tables are keyed by the slot number's decimal
 * string, so an unset slot looks up as null. declareRange is the only public way to write entries,
 * and it spreads one variable over a run of slots.
 */
package unnamed;

import java.util.Hashtable;

import org.apache.bcel.generic.Type;

public class LocalVariableRegistry
{
	private Hashtable types = new Hashtable();
	private Hashtable names = new Hashtable();
	private final void putName(int index, String s)
	{
		names.put(Integer.toString(index),s);
	}
	private final void putType(int index, Type t)
	{
		types.put(Integer.toString(index),t);
	}
	public final Type getType(int index)
	{
		return (Type)types.get(Integer.toString(index));
	}
	public final String getName(int index)
	{
		return (String)names.get(Integer.toString(index));
	}
	/**
	 * The upper bound is inclusive: index 3 with width 1 declares slots 3 and 4, and width 0
	 * declares slot 3 only. Slots written before a conflict stay recorded when the exception
	 * escapes.
	 */
	public final void declareRange(String name,int index,int width,Type t) throws FormatException
	{
		for(int i = index; i <= index + width; i++)
		{
			declare(i,name,t);
		}
	}
	private final void declare(int index,String name,Type type) throws FormatException
	{
		// The name is checked before the type, so a slot that clashes on both reports only the
		// name.
		if(getName(index)!= null)
		{
			if(!getName(index).equals(name))
			{
				throw new FormatException(messages[1] + index + messages[0] + getName(index) + messages[3] + name + messages[4]);
			}
		}
		if(getType(index)!=null) 
		{
			if(!getType(index).equals(type))
			{
				throw new FormatException(messages[1] + index + messages[2] + getType(index) + messages[3] + type + messages[4]);
			}
		}
		// Declaring a slot again with the same name and an equal type passes and rewrites both
		// entries; a null name or type makes Hashtable throw NullPointerException here.
		putName(index,name);
		putType(index,type);
	}
	private static String[] messages;
	// XOR-decoded message table
	static
	{
		String[] values = new String[5];
		char[] chars = "".toCharArray();
		char[] out = chars;
		for(int i = 0; i < chars.length; i++)
		{
			out[i] = (char)((int)chars[i] ^ ((i%5 == 0) ? 48 : ((i%5 == 1) ? 2 : ((i%5 == 2) ? 26 : ((i%5 == 3) ? 15 : 10 )))));
		}
		values[0] = (new String(out)).intern();
		chars = "".toCharArray();
		out = chars;
		for(int i = 0; i < chars.length; i++)
		{
			out[i] = (char)((int)chars[i] ^ ((i%5 == 0) ? 48 : ((i%5 == 1) ? 2 : ((i%5 == 2) ? 26 : ((i%5 == 3) ? 15 : 10 )))));
		}
		values[1] = (new String(out)).intern();
		chars = "".toCharArray();
		out = chars;
		for(int i = 0; i < chars.length; i++)
		{
			out[i] = (char)((int)chars[i] ^ ((i%5 == 0) ? 48 : ((i%5 == 1) ? 2 : ((i%5 == 2) ? 26 : ((i%5 == 3) ? 15 : 10 )))));
		}
		values[2] = (new String(out)).intern();
		chars = "".toCharArray();
		out = chars;
		for(int i = 0; i < chars.length; i++)
		{
			out[i] = (char)((int)chars[i] ^ ((i%5 == 0) ? 48 : ((i%5 == 1) ? 2 : ((i%5 == 2) ? 26 : ((i%5 == 3) ? 15 : 10 )))));
		}
		values[3] = (new String(out)).intern();
		chars = "".toCharArray();
		out = chars;
		for(int i = 0; i < chars.length; i++)
		{
			out[i] = (char)((int)chars[i] ^ ((i%5 == 0) ? 48 : ((i%5 == 1) ? 2 : ((i%5 == 2) ? 26 : ((i%5 == 3) ? 15 : 10 )))));
		}
		values[4] = (new String(out)).intern();
		messages = values;
	}
}
