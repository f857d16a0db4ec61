/*
 * A ModifierSet subtype that only passes its int value to the superclass constructor.
 */
package unnamed;

public class IntHolder extends ModifierSet
{
    public IntHolder (int value)
    {
        super(value);
    }
}
