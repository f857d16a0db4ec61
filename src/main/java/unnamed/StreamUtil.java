/*
 * Reads an InputStream to its end into one byte array sized exactly to the data; the stream is
 * left open.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Utility class used to read from streams.
 */

public class StreamUtil 
{
    public static byte[] readAll(InputStream inputStream) throws IOException 
    {
        int mult = 1;
        int pos = 0;
        boolean done = false;

        // buf grows by READ_SIZE whenever the next chunk would overflow it, and since a chunk
        // holds at most READ_SIZE bytes, one growth always makes room. Example: with 4,000 bytes
        // held and 3,000 arriving, 7,000 exceeds 5,000, so capacity becomes 10,000.
        byte[] buf = new byte[READ_SIZE*mult];
        byte[] read = new byte[READ_SIZE];

        while (!done)
        {
            int cnt = 0;
            
            // When available reports nothing, a blocking single-byte read decides between more
            // data and end of stream.
            if (inputStream.available() != 0)
            {
                if((cnt = inputStream.read(read)) == -1) done = true;
            }    
            else
            {
                int ret = inputStream.read();
                done = ret == -1;
                read[0] = (byte)ret;
                if (!done) cnt = 1;
            }

            if (!done)
            {
                if (pos + cnt > READ_SIZE*mult)
                {
                    byte [] buf2 = new byte[READ_SIZE*(mult + 1)];

                    System.arraycopy(buf, 0, buf2, 0, pos);

                    buf = buf2;
                    mult++;
                }
                System.arraycopy(read, 0, buf, pos, cnt);

                pos += cnt;
            }
        }

        // An empty stream yields a zero-length array.
        byte[]b = new byte[pos];

        if (pos != 0)
            System.arraycopy(buf, 0, b, 0, pos);

        return b;
    }
    
    private static final int READ_SIZE = 5000;
}
