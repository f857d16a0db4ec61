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
        assertEquals("SuccessorList.java", classFile.getSourceFileName());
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
        code.pushInt(40000); // sipush
        code.emit(96); // iadd
        code.pushInt(3000000); // ldc from the pool
        code.emit(96);
        code.emit(172); // ireturn
        assertEquals(2, code.getMaxStack());
        addStatic(classFile, "sum", "()I", code);
        Method sum = define(classFile).getMethod("sum");
        assertEquals(3040002, sum.invoke(null));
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

    @Test
    public void invokesCountTheirArgumentSlotsIntoMaxStack() throws Exception {
        ClassFile4 classFile = new ClassFile4(false, "gen.Max", "java.lang.Object");
        CodeWriter code = new CodeWriter(classFile.getConstantPool(), 0, 0);
        code.loadLong(0);
        code.pushLong(7);
        code.invokeStatic("java.lang.Math", "max", "(JJ)J");
        code.emit(173); // lreturn
        assertEquals(4, code.getMaxStack());
        assertEquals(2, code.getMaxLocals());
        assertEquals(5, TypeDescriptors.argumentSlots("(J[DLjava/lang/String;[[Ljava/lang/Object;)V"));
        addStatic(classFile, "max", "(J)J", code);
        Method max = define(classFile).getMethod("max", long.class);
        assertEquals(7L, max.invoke(null, 3L));
        assertEquals(9L, max.invoke(null, 9L));
    }

    @Test
    public void gapBeforeASwitchKeepsItsPaddingAndTargets() throws Exception {
        ClassFile4 classFile = new ClassFile4(false, "gen.Switch", "java.lang.Object");
        CodeWriter code = new CodeWriter(classFile.getConstantPool(), 2, 1);
        code.loadInt(0); // 0
        code.emit(170); // 1: tableswitch, padded to 4
        code.emitShort(0);
        code.emitInt(29); // default -> 30
        code.emitInt(0); // low
        code.emitInt(1); // high
        code.emitInt(23); // 0 -> 24
        code.emitInt(26); // 1 -> 27
        code.pushInt(10); // 24
        code.emit(172);
        code.pushInt(11); // 27
        code.emit(172);
        code.pushInt(12); // 30
        code.emit(172);
        addStatic(classFile, "choose", "(I)I", code);
        Body body = classFile.getMethod("choose", "(I)I").getCode();

        // one byte asked before the switch: the gap grows to 4 so the padding stays
        int gap = body.iterator().insertGap(1, 1);

        assertEquals(4, gap);
        assertEquals(37, body.getCodeLength());
        Method choose = define(classFile).getMethod("choose", int.class);
        assertEquals(10, choose.invoke(null, 0));
        assertEquals(11, choose.invoke(null, 1));
        assertEquals(12, choose.invoke(null, 5));
    }

    @Test
    public void methodCopiedIntoAnotherClassUsesThatClassAndPool() throws Exception {
        ClassFile4 source = new ClassFile4(false, "gen.Source", "java.lang.Object");
        FieldInfo2 field = new FieldInfo2(source.getConstantPool(), "count", "I");
        field.setAccessFlags(9);
        source.addField(field);
        CodeWriter code = new CodeWriter(source.getConstantPool(), 0, 0);
        code.getStatic(CodeWriter.THIS_CLASS, "count", "I");
        code.pushInt(1);
        code.emit(96);
        code.emit(89); // dup
        code.putStatic(CodeWriter.THIS_CLASS, "count", "I");
        code.emit(172);
        addStatic(source, "next", "()I", code);

        ClassFile4 target = new ClassFile4(false, "gen.Target", "java.lang.Object");
        target.getConstantPool().addUtf8("shifts the indices of the copied entries");
        FieldInfo2 counter = new FieldInfo2(target.getConstantPool(), "count", "I");
        counter.setAccessFlags(9);
        target.addField(counter);
        Options map = new Options();
        map.put("gen/Source", "gen/Target");
        target.addMethod(source.getMethod("next", "()I").copyTo(target.getConstantPool(), map));

        Class copied = define(target);
        Method next = copied.getMethod("next");
        assertEquals(1, next.invoke(null));
        assertEquals(2, next.invoke(null));
        assertEquals(2, copied.getField("count").get(null));
    }
}
