/*
 * Attribute whose payload is a single two-byte big-endian constant-pool index, either read from a
 * stream or built from an index value.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Map;

public class IndexAttribute extends Attribute {

    public static final String attributeName = "".intern();

    public IndexAttribute(ProjectTable table, int idx, DataInputStream dis) throws IOException {
        super(table, idx, dis);
    }

    public IndexAttribute(ProjectTable table, int index) {
        super(table, attributeName);
        byte[] bytes = new byte[2];
        // Stores the high byte, then the low byte; for example, index 300 gives 0x01, 0x2C, and
        // any bits above 16 are dropped.
        bytes[0] = (byte) (index >>> 8);
        bytes[1] = (byte) index;
        this.setData(bytes);
    }

    public final int readIndex() {
        byte[] data = this.getData();
        return BigEndianBytes.readUnsignedShort(data, 0);
    }

    public final Attribute remap(ProjectTable target, Map map) {
        int index = this.readIndex();
        // Copies the referenced entry into the target table and rebuilds the attribute around the
        // index it receives there.
        index = this.getTable().copyEntry(index, target, map);
        return new IndexAttribute(target, index);
    }
}
