/*
 * Models an entry holding one 16-bit index, which is read from and written to binary streams,
 * remapped between two ProjectTable instances by measure, and printed after a fixed prefix.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

public class ConstantString extends Entry {

	public int index;

    private static String prefix;

    public ConstantString(int index) {
        this.index = index;
    }

    public ConstantString(DataInputStream dis) throws IOException {
        // Reads two bytes as an unsigned value, so index lies in 0 to 65535.
        index = dis.readUnsignedShort();
    }

    public final int getSize() {
        return 8;
    }

    public final int measure(ProjectTable oldData, ProjectTable newData, Map map) {
        // Looks up the UTF-8 string at this index in the old table and returns what addStringRef
        // gives for that string in the new table.
        return newData.addStringRef(oldData.getUtf8(index));
    }

    public final void writeTo(DataOutputStream dos) throws IOException {
        dos.writeByte(8);
        // writeShort keeps only the low 16 bits, matching the unsigned range the stream
        // constructor reads.
        dos.writeShort(index);
    }

    public final void printTo(PrintWriter pw) {
        pw.print(prefix);
        pw.println(index);
    }

    static {
        // decode the prefix with a repeating five-value XOR key
        char[] z = "".toCharArray();
        for (int i = 0; i < z.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 61;
                break;
            case 1:
                key = 56;
                break;
            case 2:
                key = 31;
                break;
            case 3:
                key = 2;
                break;
            default:
                key = 80;
                break;
            }
            z[i] = (char) (z[i] ^ key);
        }
        prefix = (new String(z)).intern();
    }
}
