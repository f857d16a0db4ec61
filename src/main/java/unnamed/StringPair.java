package unnamed;

import java.io.Serializable;

/**
 * Immutable pair of <i>java.lang.String</i> values.
 */
public
final
class StringPair
implements Serializable
{
    private String first;

    private String second;

    /**
     * Accessor for field first.
     */
    public final
    String getFirst()
    {
        return first;
    }

    /**
     * Accessor for field second.
     */
    public final
    String getSecond()
    {
        return second;
    }

    /**
     * Construct a new Pair.
     */
    public
    StringPair(String first, String second)
    {
        this.first = first;
        this.second = second;
    }
}
