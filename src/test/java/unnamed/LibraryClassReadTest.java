package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import org.junit.Test;

public class LibraryClassReadTest {

    private static byte[] bytesOf(String resource) throws IOException {
        InputStream in = LibraryClassReadTest.class.getResourceAsStream(resource);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static ClassNode read(byte[] bytes, boolean strict) {
        ClassNode node = new ClassNode();
        new ClassFileReader2(new DataInputStream(new java.io.ByteArrayInputStream(bytes)), strict, false)
            .visit(node);
        return node;
    }

    /**
     * In strict mode a class that is not public keeps only its access flags: the reader must walk
     * every constant of the pool (class, member references, name and type, text, numbers) to find them.
     */
    @Test
    public void strictModeReadsTheFlagsOfAPackageClassAndStopsBeforeItsNames() throws IOException {
        ClassNode node = read(bytesOf("PackageSample.class"), true);
        assertEquals(0x20, node.accessFlags);
        assertEquals(0x20, node.getIndex());
        assertNull(node.name);
        assertNull(node.fields);
        assertNull(node.methods);
    }

    @Test
    public void aFileThatIsNoClassOrOfAnUnknownVersionIsRefused() throws IOException {
        byte[] bytes = bytesOf("PackageSample.class");
        byte[] badMagic = bytes.clone();
        badMagic[0] = 0;
        byte[] future = bytes.clone();
        future[6] = 1;
        for (byte[] input : new byte[][] {badMagic, future}) {
            try {
                read(input, true);
                fail();
            } catch (IllegalArgumentException expected) {
                // refused before the constant pool
            }
        }
    }
}

/** A package-private class with constants of many kinds. */
class PackageSample implements Runnable {
    static final long BIG = 1L << 40;
    private double rate = 2.5;
    protected float scale = 1.5f;
    int count = 100000;
    String label = "text";

    public void run() {
        count += (int) (BIG >> 38) + (int) rate + (int) scale + label.length();
    }
}
