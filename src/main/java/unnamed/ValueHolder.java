/*
 * Gets and sets a single Object value.
 */
package unnamed;

public interface ValueHolder
{
	Object getValue();
	
	void setValue(Object object);
}
