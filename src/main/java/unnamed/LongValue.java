/*
 * A long constant entry that can be built from a value or read from a stream, and written back as
 * the tag byte 5 followed by the eight bytes of the value. measure copies the value into a second
 * table and returns the index that table gives it; printTo writes a text line made of a fixed
 * label and the value.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

public class LongValue
    extends Entry {

    public long value;
    private static String label = decode("");

    public LongValue(long value) {
        super();
        this.value = value;
    }

    /**
     * Reads only the eight value bytes (big-endian, via readLong); the tag byte is not read here,
     * and a short stream ends in EOFException.
     */
    public LongValue(DataInputStream in) throws IOException {
        super();
        value = in.readLong();
    }

    public final int getSize() {
        return (1 + 4);
    }

    /**
     * Uses only np: the value is added to the new table and its index returned, while op and
     * visited play no part.
     */
    public final int measure(ProjectTable op, ProjectTable np,
                             final Map visited) {
        return np.addLongValue(value);
    }

    public final void writeTo(DataOutputStream out) throws IOException {
        // Tag byte goes first so that readers can tell the entry kind before its eight value
        // bytes.
        out.writeByte(5);
        out.writeLong(value);
    }

    /**
     * Label and value share one line; println ends it with the line separator.
     */
    public final void printTo(PrintWriter out) {
        out.print(label);
        out.println(value);
    }

    // Strings are stored masked with a five-position XOR key.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 111;
                    break;
                case 1:
                    key = 104;
                    break;
                case 2:
                    key = 20;
                    break;
                case 3:
                    key = 11;
                    break;
                default:
                    key = 60;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
