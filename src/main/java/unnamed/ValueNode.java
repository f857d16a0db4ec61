/*
 * Serves as an abstract base that holds one untyped value through getValue and setValue.
 * Subclasses supply size and apply.
 */
package unnamed;

public abstract class ValueNode
    implements ValueHolder
{
    public abstract int size();
    public abstract void apply(ClassEntry classentry, NodeVisitor visitor);

    public final Object getValue()
    {
        return value;
    }

    public final void setValue(Object obj)
    {
        value = obj;
    }

    public ValueNode()
    {
        value = null;
    }

    /**
     * Public, so callers can assign it directly without going through setValue; it starts as null.
     */
    public Object value;
}
