/*
 * Writes each report to standard error as two lines: the message, then a fixed prefix followed by
 * the index. The prefix is built once at class load by XOR-ing each char of a literal with a key
 * that repeats every five positions. The source argument and the three extra objects are not used.
 */
package unnamed;

public class ErrorReporter extends TextHolder
{
    private static String indexPrefix;

    static
    {
        char[] chars = "".toCharArray();

        for (int i = 0; i < chars.length; i++)
        {
            int key;

            switch (i % 5)
            {
                case 0:
                    key = 68;
                    break;
                case 1:
                    key = 103;
                    break;
                case 2:
                    key = 52;
                    break;
                case 3:
                    key = 69;
                    break;
                default:
                    key = 1;
                    break;
            }

            chars[i] = (char) (chars[i] ^ key);
        }

        indexPrefix = new String(chars).intern();
    }

    public final void report(Object source, int index, String message, Object first, Object second, Object third)
    {
        System.err.println(message);
        System.err.println((new StringBuffer(indexPrefix)).append(index).toString());
    }
}
