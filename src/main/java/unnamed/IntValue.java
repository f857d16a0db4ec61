/*
 * Wraps an int constant kept in a shared pool. The field value holds the index returned by the
 * pool, not the number itself, and reads go back through the pool. Construction passes 'I', the
 * JVM int descriptor letter, to the superclass.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * An int value.
 */
public class IntValue extends AbstractReference
{
    /** The value. */
    public int value;

    /**
     * Creates an int value.
     *
     * @param value The value
     */
    public IntValue(final int value, final ProjectTable pool)
    {
        super('I', pool);
        // Unlike the other constructors, this one stores the argument unchanged as the pool index
        // and adds nothing to the pool.
        this.value = value;
    }

    /**
     * Creates an int value.
     *
     * @param value The value
     */
    public IntValue(final ProjectTable pool, final int value)
    {
        super('I', pool);

        setValue(value);
    }

    /**
     * Creates an int value of zero.
     */
    public IntValue(final ProjectTable pool)
    {
        super('I', pool);

        setValue(0);
    }

    public final Object invoke(final ClassLoader loader,
                               final ClassPool pool, final Method pattern)
    {
        // The loader, pool and method are ignored; the pooled int is returned boxed.
        return new Integer(getValue());
    }

    public final Class resolveClass(final ClassLoader loader)
    {
        // Reports the primitive int class, not Integer.class.
        return Integer.TYPE;
    }

    public final int getValue()
    {
        // Turns the stored index back into the int through the inherited context.
        return super.context.getIntValue(value);
    }

    public final void setValue(final int value)
    {
        // Adds the number to the pool and keeps the returned index.
        this.value = super.context.addIntValue(value);
    }

    public final String toString()
    {
        return Integer.toString(getValue());
    }

    public final void write(final AnnotationWriter out) throws IOException
    {
        out.writeIntValue(getValue());
    }

    public final void accept(final NodeVisitor2 visitor)
    {
        visitor.visitHandler(this);
    }
}
