/*
 * A mutable pair of an AbstractReference and an int index with public fields and no logic.
 */
package unnamed;

public class Slot
{
	public AbstractReference item;
    public int index;
    
    public Slot() {
		super();
	}
}
