package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;

import org.apache.bcel.Constants;
import org.junit.Test;

public class ClassFileCopyTest {

    private static byte[] bytesOf(Class<?> c) throws Exception {
        try (InputStream in = c.getResourceAsStream(c.getSimpleName() + ".class")) {
            return in.readAllBytes();
        }
    }

    private static ClassInfo read(byte[] bytes) throws Exception {
        return new ClassInfo(new DataInputStream(new ByteArrayInputStream(bytes)));
    }

    private static byte[] write(ClassInfo info) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        info.write(new DataOutputStream(out));
        return out.toByteArray();
    }

    @Test
    public void readsACompiledClassAndWritesItBackByteForByte() throws Exception {
        // CodeExceptionEntry holds a long constant (two pool slots), strings, and code with an exception table
        byte[] bytes = bytesOf(CodeExceptionEntry.class);
        ClassInfo info = read(bytes);
        assertEquals("unnamed.CodeExceptionEntry", info.getClassName());
        assertArrayEquals(bytes, write(info));
    }

    @Test
    public void aRegisteredReaderReadsItsAttributeAndTheCodeWritesBackUnchanged() throws Exception {
        String code = Constants.ATTRIBUTE_NAMES[Constants.ATTR_CODE];
        ConstantPoolEntry3.registerFactory(code, CodeAttribute3::new);
        try {
            byte[] bytes = bytesOf(CodeExceptionEntry.class);
            ClassInfo info = read(bytes);
            int withHandlers = 0;
            for (ClassInfo.Member method : info.getMethods()) {
                CodeAttribute3 attribute = (CodeAttribute3) method.getAttributes()[0];
                withHandlers += attribute.getExceptionTable().length;
            }
            assertEquals(1, withHandlers);
            assertArrayEquals(bytes, write(info));
        } finally {
            ConstantPoolEntry3.unregisterFactory(code);
        }
        assertTrue(read(bytesOf(CodeExceptionEntry.class)).getMethods()[0].getAttributes()[0] instanceof UnknownAttribute);
    }

    @Test
    public void innerClassDetectorFindsInnerClassesOnlyWhereThereAreSome() throws Exception {
        assertTrue(new InnerClassDetector(null, read(bytesOf(ClassInfo.class))).isInnerClassFound());
        assertFalse(new InnerClassDetector(null, read(bytesOf(RuntimeFault.class))).isInnerClassFound());
    }

    @Test
    public void badTagsAndWrongConstantTypesAreRejected() throws Exception {
        // a pool of two entries whose entry 1 has the unused tag 2
        try {
            new ConstantPool(new DataInputStream(new ByteArrayInputStream(new byte[] {0, 2, 2, 0, 0})));
            fail();
        } catch (RuntimeFault expected) {
        }
        ConstantPool pool = read(bytesOf(RuntimeFault.class)).getConstantPool();
        int utf8 = 0;
        while (!(pool.getEntry(++utf8) instanceof ConstantUtf8Entry)) {
        }
        try {
            pool.getEntry(utf8, (byte) 7);
            fail();
        } catch (RuntimeFault expected) {
        }
    }
}
