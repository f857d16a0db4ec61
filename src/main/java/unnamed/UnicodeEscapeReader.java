/*
 * Reads one character at a time from a decoded byte stream, turns backslash-u escapes into the
 * characters they name, and tracks where each character began. position packs the line into its
 * upper 32 bits and a column count into the lower bits; charStart keeps the value from before the
 * current read. A single pushback slot holds a character read ahead, and a buffer refilled on
 * demand feeds both read and nextChar. Decoding errors and bad escapes are logged to errorListener
 * at charStart.
 */
package unnamed;

import java.io.FilterReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import java.nio.charset.MalformedInputException;

public
class UnicodeEscapeReader
extends FilterReader
implements PrimitiveTypes
{
    public TextHolder errorListener;

    public long charStart;

    private long position;
    /**
     * -1 means empty; -2 marks a backslash that must not start an escape.
     */
    private int pushback;
    private final char[] buffer = new char[10240];
    private int bufPos;
    private int bufLen;

    private static String[] messages = {
/* 0 */ decode(""),
/* 1 */ decode(""),
/* 2 */ decode("")
    };

    private static
    String decode(String s)
    {
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++)
        {
            int key;
            switch (i % 5)
            {
            case 0:
                key = 62;
                break;
            case 1:
                key = 86;
                break;
            case 2:
                key = 43;
                break;
            case 3:
                key = 91;
                break;
            default:
                key = 66;
                break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs).intern();
    }

    private final
    int nextChar()
    throws IOException
    {
        if (bufPos >= bufLen)
        {
            // At end of input bufLen stays -1, so each later call asks the underlying reader again
            // and returns -1.
            bufLen = in.read(buffer);
            if (bufLen == (-1))
                return (-1);
            
            bufPos = 0;
        }

        return buffer[bufPos++];
    }

    public final
    int read()
    throws IOException
    {
        charStart = position;
        position++;

        // The first character we try to read is either a pushback character, or
        // something from our buffer
        int ch;
        if (pushback != -1)
        {
            ch = pushback;
            pushback = -1;
        }
        else
        try
        {
            if (bufPos < bufLen)
            {
                ch = buffer[bufPos++];
            }
            else
            {
                bufLen = in.read(buffer);
                if (bufLen == (-1))
                {
                    ch = (-1);
                }
                else
                {
                    bufPos = 0;
                    ch = buffer[bufPos++];
                }
            }
        }
        catch (MalformedInputException e)
        {
            // Only a malformed read at this first step is caught; it is logged and reported as end
            // of input.
            errorListener.log(charStart, messages[0]);
            return (-1);
        }

        switch(ch)
        {
        case (-2): // pushed-back backslash
            return '\\';

        // A CR followed by LF counts as one line break; otherwise the character read ahead is kept
        // for the next call. Either way control falls into the LF case, which adds one to the line
        // part.
        case '\r':
            if ((ch = nextChar()) != '\n')
            {
                pushback = ch;
            }
            else
            {
                position++;
            }
        case '\n':
            position += 1L<<32; // line=+1
            return '\n';

        case '\\':
        {
            if ((ch = nextChar()) != 'u')
            {
                pushback = ch != '\\' ? ch : (-2); // (-2) -> '\\'
                return '\\';
            }
            
            position++;
            while ((ch = nextChar()) == 'u')
                position++;

            int i;
            int v = 0;
            for (i = 0; i < 4; ++i)
            {
                switch (ch)
                {
                    case '0': case '1': case '2': case '3': case '4':
                    case '5': case '6': case '7': case '8': case '9':
                        v = (v << 4) + (ch - '0');
                        break;
                    case 'a': case 'b': case 'c': case 'd': case 'e': case 'f':
                        v = (v << 4) + 10 + (ch - 'a');
                        break;
                    case 'A': case 'B': case 'C': case 'D': case 'E': case 'F':
                        v = (v << 4) + 10 + (ch - 'A');
                        break;
                    default:
                        errorListener.log(charStart, messages[1]);
                        pushback = ch;
                        return v;
                }

                position++;
                ch = nextChar();
            }

            pushback = ch;

            // An escaped LF or CR is also a line break, and an escaped CR followed by a raw LF
            // consumes that LF.
            switch (v)
            {
            case '\n':
                position += 1L<<32; // line=+1
                return '\n';

            case '\r':
                if ((ch = nextChar()) != '\n')
                {
                    pushback = ch;
                }
                else
                {
                    position++;
                }
                position += 1L<<32; // line=+1
                return '\n';

            default:
                return v;
            }
        }

        default:
            return ch;
        }
    }

    public final
    int read(char[] cbuf, int off, int len)
    {
        throw new WrappedError(messages[2]);
    }

    public
    UnicodeEscapeReader(TextHolder errorListener, InputStream in)
    throws UnsupportedEncodingException
    {
        // errorListener's text names the charset; null selects the platform default, and an
        // unknown name throws UnsupportedEncodingException.
        super(
            errorListener.getText() == null
        ?   new InputStreamReader(in)
        :   new InputStreamReader(in, errorListener.getText())
        );
        pushback = -1;
        bufPos = 0;
        bufLen = 0;
        this.errorListener = errorListener;
        position = 1L<<32; // line=1 col=0
    }
}
