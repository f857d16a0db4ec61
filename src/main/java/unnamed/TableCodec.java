/*
 * Converts text between two double-byte encodings by table lookup. encode maps each two-byte
 * sequence through the primary table and decode through the secondary one; bytes below 128 pass
 * through unchanged. One instance is shared: create builds it on the first call by loading both
 * tables as classpath resources and keeps it. getInstance calls create with built-in resource
 * names. Each table row serves one lead byte and is 510 bytes wide, holding a two-byte result for
 * each trail value.
 */
package unnamed;

import java.io.InputStream;

public class TableCodec
{
    private String      secondaryResource = null;
    private String      primaryResource = null;
    private byte[]      secondaryTable = null;
    private byte[]      primaryTable = null;
    /**
     * Stays null after a failed build, so the next create call tries the load again.
     */
    private static TableCodec instance = null;
    private static String[] strings = new String[7];

    /**
     * Refuses to build an instance with only one table loaded. A missing table raises
     * NullPointerException, which create catches.
     */
    private TableCodec(String s, String s1)
        throws NullPointerException
    {
        secondaryResource = s1;
        primaryResource = s;
        if(primaryTable == null)
            primaryTable = loadResource(s);
        if(secondaryTable == null)
            secondaryTable = loadResource(s1);
        if(primaryTable == null)
            throw new NullPointerException(strings[1]);
        if(secondaryTable == null)
            throw new NullPointerException(strings[0]);
    }

    synchronized public static TableCodec getInstance()
    {
        return create(strings[5], strings[4]);
    }

    /**
     * The arguments matter only until an instance exists; after that, every call returns it
     * whatever resource names are passed. When the build fails, the error is printed and null is
     * returned.
     */
    synchronized public static TableCodec create(String s, String s1)
    {
        if(instance == null)
            try
            {
                instance = new TableCodec(s, s1);
            }
            catch(Exception e)
            {
                System.err.println(e.toString());
                instance = null;
            }
        return instance;
    }

    public final byte[] encode(String s)
        throws Exception
    {
        // Null or empty input gives a zero-length array without touching the table.
        if(s == null || s.length() <= 0)
            return "".getBytes();
        byte abyte0[] = s.getBytes(strings[2]);
        // Stops one short of the end so every lead byte has a trail byte. A final lone byte with
        // the high bit set is returned unchanged.
        for(int i = 0; i < abyte0.length - 1; i++)
        {
            // A negative byte, meaning unsigned 128 to 255, starts a two-byte sequence;
            // non-negative bytes are copied as they are.
            if(abyte0[i] < 0)
            {
                byte abyte1[] = {
                    0, 0
                };
                int k = 256 + abyte0[i];
                int l = abyte0[i + 1];
                if(l < 0)
                    l = 256 + abyte0[i + 1];
                // This pair bypasses the table and becomes 161,161; decode maps 161,161 back to
                // 161,64.
                if(k == 161 && l == 64)
                    abyte1[0] = abyte1[1] = (byte)(161 - 256);
                else
                {
                    try
                    {
                        // The entry sits at row k-160 and column (l-1)*2. For lead 164 and trail
                        // 65 that is 4*510+64*2 = 2168. Subtracting 256 before the byte cast
                        // leaves the low eight bits unchanged. An index outside the table lands in
                        // the catch and writes 45, the ASCII hyphen.
                        abyte1[0] = (byte)(primaryTable[(k - 160) * 510 + (l - 1) * 2] - 256);
                    }
                    catch(Exception _ex)
                    {
                        abyte1[0] = 45;
                    }
                    try
                    {
                        abyte1[1] = (byte)(primaryTable[(k - 160) * 510 + (l - 1) * 2 + 1] - 256);
                    }
                    catch(Exception _ex)
                    {
                        abyte1[1] = 45;
                    }
                }
                abyte0[i] = abyte1[0];
                abyte0[i + 1] = abyte1[1];
                // Skips the trail byte just rewritten so it is not read as a new lead byte.
                i++;
            }
        }

        return abyte0;
    }

    public final String decode(String s)
        throws Exception
    {
        if(s == null || s.length() <= 0)
            return "";
        // The input is read in the charset named by strings[3], and the result is built in
        // strings[2], the charset encode reads with.
        byte abyte0[] = s.getBytes(strings[3]);
        for(int i = 0; i < abyte0.length - 1; i++)
        {
            if(abyte0[i] < 0)
            {
                byte abyte1[] = {
                    0, 0
                };
                int k = 256 + abyte0[i];
                int l = abyte0[i + 1];
                if(l < 0)
                    l = 256 + abyte0[i + 1];
                // This is the inverse of the special pair in encode.
                if(k == 161 && l == 161)
                {
                    abyte1[0] = (byte)(161 - 256);
                    abyte1[1] = (byte)(64 - 256);
                } else
                {
                    try
                    {
                        // Uses the same row and column arithmetic as encode, but against the
                        // secondary table.
                        abyte1[0] = (byte)(secondaryTable[(k - 160) * 510 + (l - 1) * 2] - 256);
                    }
                    catch(Exception _ex)
                    {
                        abyte1[0] = 45;
                    }
                    try
                    {
                        abyte1[1] = (byte)(secondaryTable[(k - 160) * 510 + (l - 1) * 2 + 1] - 256);
                    }
                    catch(Exception _ex)
                    {
                        abyte1[1] = 45;
                    }
                }
                abyte0[i] = abyte1[0];
                abyte0[i + 1] = abyte1[1];
                i++;
            }
        }

        return new String(abyte0, strings[2]);
    }

    /**
     * The resource is resolved through String.class, so a name without a leading slash is looked
     * up next to java.lang. Any failure prints a stack trace and returns null, which the
     * constructor turns into an exception; a missing resource ends up here too, since the null
     * stream fails on read or close.
     */
    private static byte[] loadResource(String s)
    {
        try
        {
            InputStream inputstream = "".getClass().getResourceAsStream(s);
            byte abyte0[] = StreamUtil.readAll(inputstream);
            inputstream.close();
            return abyte0;
        }
        catch(Exception _ex)
        {
            _ex.printStackTrace();
            return null;
        }
    }

    public static void main(String args[])
        throws Exception
    {
        // Decodes the built-in strings[6] sample with the shared codec and prints the result.
        TableCodec tablecodec = getInstance();
        System.out.println(tablecodec.decode(strings[6]));
    }

    // each string is stored XOR-masked with a five-value key
    static 
    {
        // Runs once when the class loads, before getInstance or main can read the strings array.
        char ac0[] = "".toCharArray();
        for(int i = 0; i < ac0.length; i++)
            ac0[i] = (char)(ac0[i] ^ new int[] {
                122, 15, 72, 57, 42
            }[i % 5]);

        strings[0] = (new String(ac0)).intern();
        char ac1[] = "".toCharArray();
        for(int j = 0; j < ac1.length; j++)
            ac1[j] = (char)(ac1[j] ^ new int[] {
                122, 15, 72, 57, 42
            }[j % 5]);

        strings[1] = (new String(ac1)).intern();
        char ac2[] = "".toCharArray();
        for(int k = 0; k < ac2.length; k++)
            ac2[k] = (char)(ac2[k] ^ new int[] {
                122, 15, 72, 57, 42
            }[k % 5]);

        strings[2] = (new String(ac2)).intern();
        char ac3[] = "".toCharArray();
        for(int l = 0; l < ac3.length; l++)
            ac3[l] = (char)(ac3[l] ^ new int[] {
                122, 15, 72, 57, 42
            }[l % 5]);

        strings[3] = (new String(ac3)).intern();
        char ac4[] = "".toCharArray();
        for(int i1 = 0; i1 < ac4.length; i1++)
            ac4[i1] = (char)(ac4[i1] ^ new int[] {
                122, 15, 72, 57, 42
            }[i1 % 5]);

        strings[4] = (new String(ac4)).intern();
        char ac5[] = "".toCharArray();
        for(int j1 = 0; j1 < ac5.length; j1++)
            ac5[j1] = (char)(ac5[j1] ^ new int[] {
                122, 15, 72, 57, 42
            }[j1 % 5]);

        strings[5] = (new String(ac5)).intern();
        char ac6[] = "".toCharArray();
        for(int k1 = 0; k1 < ac6.length; k1++)
            ac6[k1] = (char)(ac6[k1] ^ new int[] {
                122, 15, 72, 57, 42
            }[k1 % 5]);

        strings[6] = (new String(ac6)).intern();
    }
}
