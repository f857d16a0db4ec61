/*
 * Holds start and end coordinates and a payload object that getValue and setValue read and write.
 */
package unnamed;

public
class Annotation3
implements ValueHolder
{
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public Object payload;

    public final
    Object getValue()
    {
        return payload;
    }

    public final
    void setValue(Object value)
    {
        payload = value;
    }
}
