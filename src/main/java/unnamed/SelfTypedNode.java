/*
 * A Value subtype that returns itself from getSelf and always reports isWide as true.
 */
package unnamed;

public abstract class SelfTypedNode extends Value
{
    public final SelfTypedNode getSelf ()
    {
        return this;
    }
    
    public final boolean isWide()
    {
    	return true;
    }
}
