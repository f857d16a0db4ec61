/*
 * Gives values a default evaluate result of 0 and a name and label read from two static strings,
 * with factories that return IntArgument, LongValueItem or StringArgument instances as Datum for
 * int, long and String inputs. The instance getters forward to static defaults, so overriding
 * types can change them while the defaults stay reachable without an instance.
 */
package unnamed;

// Referenced classes of package unnamed:
//            IntArgument, LongValueItem, StringArgument

public class Datum
{

    public Datum()
    {
    }

    /**
     * The default ignores the CodeWriter and returns 0. The throws clause lets overriding types
     * report a CompileException.
     */
    public int evaluate(CodeWriter scopeStack)
        throws CompileException
    {
        return 0;
    }

    /**
     * The name comes from slot 1 of strings and the label from slot 0, not in declaration order.
     */
    public String getName()
    {
        return defaultName();
    }

    public static String defaultName()
    {
        return strings[1];
    }

    public String getLabel()
    {
        return defaultLabel();
    }

    public static String defaultLabel()
    {
        return strings[0];
    }

    public static Datum ofInt(int i)
    {
        return new IntArgument(i);
    }

    public static Datum ofLong(long l)
    {
        return new LongValueItem(l);
    }

    public static Datum ofString(String s)
    {
        return new StringArgument(s);
    }

    private static String strings[];

    /**
     * Fills both strings with the same XOR over each character, the key picked by position modulo
     * 5 from five constants. The local array is published to the static field only after both are
     * set, so readers never see a half-filled array.
     */
    static 
    {
        String strings[] = new String[2];
        char chars[];
        int length;
        int k = (chars = "".toCharArray()).length;
        for(int l = 0; (length = k) > l; l++)
        {
            char chars1[];
            int i1 = (chars1 = chars)[l];
            switch(l % 5)
            {
            case 0: // '\0'
                i1 ^= 0x43;
                break;

            case 1: // '\001'
                i1 ^= 0x38;
                break;

            case 2: // '\002'
                i1 ^= 0x1d;
                break;

            case 3: // '\003'
                i1 ^= 0x14;
                break;

            default:
                i1 ^= 0x59;
                break;
            }
            chars1[l] = (char)i1;
        }

        strings[0] = (new String(chars)).intern();
        k = (chars = "".toCharArray()).length;
        for(int j1 = 0; (length = k) > j1; j1++)
        {
            char chars2[];
            int k1 = (chars2 = chars)[j1];
            switch(j1 % 5)
            {
            case 0: // '\0'
                k1 ^= 0x43;
                break;

            case 1: // '\001'
                k1 ^= 0x38;
                break;

            case 2: // '\002'
                k1 ^= 0x1d;
                break;

            case 3: // '\003'
                k1 ^= 0x14;
                break;

            default:
                k1 ^= 0x59;
                break;
            }
            chars2[j1] = (char)k1;
        }

        strings[1] = (new String(chars)).intern();
        Datum.strings = strings;
    }
}
