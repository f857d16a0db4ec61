/*
 * Entry holding a single float. The value is read from a DataInputStream, written back as tag byte
 * 4 followed by the float, printed as label plus value, and added to a target table by measure.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

public class TypedValue extends Entry {
    public float value;
    private static String label;
    
    static {
        label = "".intern();
    }

    public TypedValue(float floatValue) {
        this.value = floatValue;
    }

    public TypedValue(DataInputStream stream) throws IOException {
        this.value = stream.readFloat();
    }

    /**
     * Equals the four bytes of the float itself; writeTo emits one tag byte besides.
     */
    public final int getSize() {
        return 0x4;
    }

    /**
     * Ignores cpFrom and map and returns whatever cpTo.addFloatValue gives back for this value.
     */
    public final int measure(
            ProjectTable cpFrom,
            ProjectTable cpTo,
            Map map) {
        return cpTo.addFloatValue(this.value);
    }

    public final void writeTo(DataOutputStream stream) throws IOException {
        // Write tag
        stream.writeByte(4);

        // Write float
        stream.writeFloat(this.value);
    }

    public final void printTo(PrintWriter writer) {
        writer.print(label);
        writer.println(this.value);
    }
}
