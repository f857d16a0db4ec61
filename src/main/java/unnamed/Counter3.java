/*
 * Keeps an int count, starting at zero, that callers step up or down by one.
 */
package unnamed;

/**
 * Counter is a simple counter
 */

public class Counter3
{

	private int count;

	public Counter3()
	{
		count = 0;
	}


	public final int getCount()
	{
		return count;
	}


	public final void increment()
	{
		++count;
	}

	public final void decrement()
	{
		--count;
	}
}
