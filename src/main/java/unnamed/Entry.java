/*
 * Declares an abstract entry that can be measured against a constant table, a name table and a
 * fixup map, written as binary data and printed as text. Label, attribute and describe hooks have
 * empty defaults for subclasses to override. toString reuses printTo so the text form and the
 * printed form stay identical.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

public abstract
class Entry {

    public
    abstract int getSize();

    public
    String getLabel(ProjectTable pool) {
        // Default is no label; subclasses that have one override this.
        return null;
    }

    public
    void putAttribute(ProjectTable pool, String name, String value) {
    }

    public
    void putAttributes(ProjectTable pool, Map attributes) {
    }

    public
    abstract int measure(ProjectTable constantPool,
                         ProjectTable nameTable,
                         Map fixupMap);

    public
    abstract void writeTo(DataOutputStream dos) throws IOException;

    public
    abstract void printTo(PrintWriter out);

    public
    void describe(ProjectTable constantPool) {
    }

    /**
     * Returns the text that printTo writes for this entry.
     */
    public final
    String toString() {
        // Captures printTo output in memory instead of duplicating the formatting logic.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        PrintWriter out = new PrintWriter(bos);

        printTo(out);
        // The writer buffers internally, so without this flush the byte stream could still be
        // empty when read.
        out.flush();

        // Decodes with the platform default charset, the same one the PrintWriter used to encode.
        return bos.toString();
    }
}
