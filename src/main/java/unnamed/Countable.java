/*
 * A single read-only count exposed through getCount.
 */
package unnamed;

public interface Countable
{
	int getCount();
}
