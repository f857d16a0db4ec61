/*
 * Models an integer constant node that keeps its int value and hands itself to a visitor. Its text
 * form is a shared prefix followed by the value. A static initializer builds that prefix once per
 * class load, before any instance exists.
 */
package unnamed;

/**
 * An integer constant.
 */
public class IntConstant extends Node2
{
    static
    {
        final char[] value = "".toCharArray();

        // Each character is XORed with a key that repeats every five positions, and the result
        // becomes the toString prefix.
        for(int i = 0, len = value.length; i < len; i++)
        {
            int table;   // XOR key for this position.
            switch(i % 5)
            {
                case 0:
                    table = 62;
                    break;
                case 1:
                    table = 26;
                    break;
                case 2:
                    table = 82;
                    break;
                case 3:
                    table = 103;
                    break;
                default:
                    table = 16;
                    break;
            }
            value[i] = (char) (value[i] ^ table);
        }

        // Interning lets every later toString share a single prefix instance.
        prefix = new String(value).intern();
    }

    /** The value. */
    public int value;

    //------------------------------------------------------------

    /**
     * Creates an integer constant.
     *
     * @param value The value
     */
    public IntConstant(final int value)
    {
        this.value = value;
    }

    /**
     * Returns the value.
     *
     * @return The value
     */
    public final int getValue()
    {
        return value;
    }

    public final String toString()
    {
        // Appends the decimal value to the prefix.
        return new StringBuffer(prefix).append(value).toString();
    }

    public final void accept(final VisitorAdapter2 visitor)
        throws BytecodeException
    {
        visitor.visit(this);
    }

    /** Prefix used by toString. */
    private static String prefix;
}
