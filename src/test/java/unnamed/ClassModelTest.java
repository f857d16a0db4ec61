package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import org.junit.Test;

public class ClassModelTest {

    /** A class the build compiled that holds no invokedynamic constants. */
    private static byte[] compiledClass() throws Exception {
        InputStream in = ClassModelTest.class.getResourceAsStream("/unnamed/SuccessorList.class");
        return in.readAllBytes();
    }

    private static byte[] bytesOf(ClassFile4 classFile) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bos);
        classFile.writeTo(out);
        out.flush();
        return bos.toByteArray();
    }

    private static Class define(ClassFile4 classFile) throws Exception {
        final byte[] bytes = bytesOf(classFile);
        return new ClassLoader(ClassModelTest.class.getClassLoader()) {
            {
                defineClass(null, bytes, 0, bytes.length);
            }

            protected Class findClass(String name) throws ClassNotFoundException {
                return loadClass(name);
            }
        }.loadClass(classFile.getClassName());
    }

    /** A public static method of the class with the given code. */
    private static void addStatic(ClassFile4 classFile, String name, String descriptor, CodeWriter code) {
        MethodInfo2 method = new MethodInfo2(classFile.getConstantPool(), name, descriptor);
        method.setAccessFlags(9);
        method.setCode(code.toCodeArray());
        classFile.addMethod(method);
    }

    @Test
    public void compiledClassIsWrittenBackByteForByte() throws Exception {
        byte[] bytes = compiledClass();
        ClassFile4 classFile = new ClassFile4(new DataInputStream(new ByteArrayInputStream(bytes)));
        assertEquals("unnamed.SuccessorList", classFile.getClassName());
        assertArrayEquals(bytes, bytesOf(classFile));
    }

    @Test
    public void classDumperPrintsThePoolAndTheMethods() throws Exception {
        File file = File.createTempFile("dump", ".class");
        file.deleteOnExit();
        java.nio.file.Files.write(file.toPath(), compiledClass());
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(bos, true));
        try {
            ClassDumper.main(new String[] {file.getPath()});
        } finally {
            System.setOut(old);
        }
        String text = bos.toString();
        assertTrue(text, text.contains(" unnamed/SuccessorList\n"));
        assertTrue(text, text.contains(" (IIZ)V\n"));
        assertTrue(text, text.contains(" shift (IIZ)V\n"));
        // the code of shift is listed, the first instruction at offset 0
        assertTrue(text, text.indexOf(" 0: ", text.indexOf(" shift (IIZ)V\n")) > 0);
    }

    @Test
    public void methodBuiltWithCodeWriterRuns() throws Exception {
        ClassFile4 classFile = new ClassFile4(false, "gen.Sum", "java.lang.Object");
        CodeWriter code = new CodeWriter(classFile.getConstantPool(), 0, 0);
        code.pushInt(2);
        code.pushInt(40000);
        code.emit(96); // iadd
        code.emit(172); // ireturn
        assertEquals(2, code.getMaxStack());
        addStatic(classFile, "sum", "()I", code);
        Method sum = define(classFile).getMethod("sum");
        assertEquals(40002, sum.invoke(null));
    }

    @Test
    public void insertedBytesKeepTheBranchOverThemRight() throws Exception {
        ClassFile4 classFile = new ClassFile4(false, "gen.Pick", "java.lang.Object");
        CodeWriter code = new CodeWriter(classFile.getConstantPool(), 2, 1);
        code.loadInt(0);
        code.emit(153); // ifeq to offset 7
        code.emitShort(6);
        code.pushInt(10);
        code.emit(172);
        code.pushInt(20);
        code.emit(172);
        addStatic(classFile, "pick", "(I)I", code);
        Body body = classFile.getMethod("pick", "(I)I").getCode();

        CodeAttribute4 iterator = body.iterator();
        iterator.insert(6, new byte[] {16, 5, 96}); // before the first ireturn: add 5

        assertEquals(13, body.getCodeLength());
        assertEquals(9, iterator.readShort(2));
        Method pick = define(classFile).getMethod("pick", int.class);
        assertEquals(15, pick.invoke(null, 1));
        assertEquals(20, pick.invoke(null, 0));
    }
}
