/*
 * Integer constant-pool entry holding one int; it is read from or written to a class-file stream
 * and re-added to another table when copied.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

public class IndexedValue extends Entry {

    public int value;
    private static String header = "".intern();

    public IndexedValue(int val) {
        this.value = val;
    }
    
    public IndexedValue(DataInputStream dis) throws IOException {
        this.value = dis.readInt(); 
    }

    public final int getSize() {
        return 3;
    }

    public final int measure(ProjectTable source, ProjectTable target, Map map) {
        // Returns the index at which the target table stores the value, not a byte count.
        return target.addIntValue(this.value);
    }

    public final void writeTo(DataOutputStream dos) throws IOException {
        // Tag byte 3 marks an integer constant; the value follows as four big-endian bytes.
        dos.writeByte(3);
        dos.writeInt(this.value);
    }

    public final void printTo(PrintWriter pw) {
        pw.print(header);
        pw.println(this.value);
    }
}
