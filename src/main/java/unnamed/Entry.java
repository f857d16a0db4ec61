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
    String getLabel(ConstantPool4 pool) {
        return null;
    }

    public
    void putAttribute(ConstantPool4 pool, String name, String value) {
    }

    public
    void putAttributes(ConstantPool4 pool, Map attributes) {
    }

    public
    abstract int measure(ConstantPool4 constantPool,
                         ConstantPool4 nameTable,
                         Map fixupMap);

    public
    abstract void writeTo(DataOutputStream dos) throws IOException;

    public
    abstract void printTo(PrintWriter out);

    public
    void describe(ConstantPool4 constantPool) {
    }

    /**
     * Returns the text that printTo writes for this entry.
     */
    public final
    String toString() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        PrintWriter out = new PrintWriter(bos);

        printTo(out);

        return bos.toString();
    }
}
