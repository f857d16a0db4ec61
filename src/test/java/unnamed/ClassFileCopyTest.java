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
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.bcel.Constants;
import org.apache.bcel.generic.InstructionList;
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
    public void codeListingHasOneLinePerInstructionAndNamesTheConstants() throws Exception {
        String code = Constants.ATTRIBUTE_NAMES[Constants.ATTR_CODE];
        ConstantPoolEntry3.registerFactory(code, CodeAttribute3::new);
        String listings = "";
        try {
            // CodeExceptionEntry's static initialiser holds a tableswitch
            for (ClassInfo.Member method : read(bytesOf(CodeExceptionEntry.class)).getMethods()) {
                CodeAttribute3 attribute = (CodeAttribute3) method.getAttributes()[0];
                int[] expected = new InstructionList(attribute.getCode()).getInstructionPositions();
                List<Integer> listed = new ArrayList<>();
                Matcher line = Pattern.compile("(?m)^(\\d+):\t\\d+\t").matcher(attribute.toString());
                while (line.find()) {
                    listed.add(Integer.valueOf(line.group(1)));
                }
                // the first line follows the header figures without a break
                assertEquals(expected.length, listed.size());
                for (int i = 1; i < expected.length; i++) {
                    assertEquals(expected[i], (int) listed.get(i));
                }
                listings += attribute.toString();
            }
        } finally {
            ConstantPoolEntry3.unregisterFactory(code);
        }
        assertTrue(listings.contains("java.lang.StringBuffer.<init> (Ljava/lang/String;)V"));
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

    @Test
    public void codeGivenNewBytesOrHandlersIsWrittenWithItsNewLength() throws Exception {
        String name = Constants.ATTRIBUTE_NAMES[Constants.ATTR_CODE];
        ConstantPoolEntry3.registerFactory(name, CodeAttribute3::new);
        try {
            for (ClassInfo.Member method : read(bytesOf(CodeExceptionEntry.class)).getMethods()) {
                CodeAttribute3 code = (CodeAttribute3) method.getAttributes()[0];
                code.setExceptionTable(new CodeExceptionEntry[0]);
                code.setCode(new byte[] {(byte) Constants.RETURN});
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                code.write(new DataOutputStream(out));
                // name index and length, then as many bytes as the length tells
                assertEquals(6 + code.getInfo(), out.size());
            }
        } finally {
            ConstantPoolEntry3.unregisterFactory(name);
        }
    }
}
