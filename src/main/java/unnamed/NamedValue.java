/*
 * Pairs a display text with a key, where toString returns the text and the static getKey returns
 * the key.
 */
package unnamed;

public class NamedValue
{
    private String text, key;

    public NamedValue(String text, String key)
    {
        this.text = text;
        this.key = key;
    }

    public final String toString()
    {
        return text;
    }
    
    public static String getKey(NamedValue value)
    {
        return value.key;
    }
}
