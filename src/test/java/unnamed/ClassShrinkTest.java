package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Method;

import org.junit.Test;

/**
 * A class built with the model classes, shrunk by the usage marker and the pruning pass (which
 * compacts the constant pool and remaps every index), written with the class writer and run.
 */
public class ClassShrinkTest {

    static ElementList method(int name, int... bytes) {
        CodeAttribute2 code = new CodeAttribute2();
        code.kind = 7;
        code.firstOffset = 2;
        code.maxLocals = 1;
        code.code = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            code.code[i] = (byte) bytes[i];
        }
        code.lastOffset = bytes.length;
        code.handlers = new RangeEntry[0];
        code.attributes = new AbstractNode2[0];
        ElementList method = new ElementList();
        method.flags = 0x9;
        method.nameIndex = name;
        method.descriptorIndex = 6;
        method.count = 1;
        method.entries = new AbstractNode2[] {code};
        return method;
    }

    /** Opt with f(x) = x + 1000 (the constant loaded by ldc from index 10) and g(x) = x * 2. */
    private static ClassInfo2 opt() {
        ClassInfo2 info = new ClassInfo2();
        info.version = Formatter.toVersion(49, 0);
        info.constantPool = new ValueNode[] {null, new ConstantUtf8("Opt"), new Reference(1, null),
            new ConstantUtf8("java/lang/Object"), new Reference(3, null), new ConstantUtf8("f"),
            new ConstantUtf8("(I)I"), new ConstantUtf8("Code"), new ConstantUtf8("unused"), new ConstantUtf8("g"),
            new IntValueNode(1000)};
        info.constantPoolCount = info.constantPool.length;
        info.flags = 0x21;
        info.first = 2;
        info.index = 4;
        info.valueIndices = new int[0];
        info.holders = new FieldInfo[0];
        info.entries = new AbstractNode2[0];
        info.members = new ElementList[] {method(5, 0x1a, 0x12, 10, 0x60, 0xac), method(9, 0x1a, 0x05, 0x68, 0xac)};
        info.memberCount = 2;
        return info;
    }

    static Class<?> load(ClassInfo2 info) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        info.accept(new WriterContext(new DataOutputStream(bytes)));
        final byte[] classFile = bytes.toByteArray();
        return new ClassLoader(null) {
            protected Class<?> findClass(String name) {
                return defineClass(name, classFile, 0, classFile.length);
            }
        }.loadClass(Formatter.format(info.getLabel()));
    }

    @Test
    public void unusedMethodsAndConstantsGoAndTheRestStillRuns() throws Exception {
        ClassInfo2 info = opt();
        TreeVisitor usage = new TreeVisitor();
        usage.visit(info);
        usage.visit(info, info.members[0]);

        new PruningVisitor(usage).visit(info);

        assertEquals(1, info.memberCount);
        assertEquals(9, info.constantPoolCount);
        Class<?> shrunk = load(info);
        assertEquals(1, shrunk.getDeclaredMethods().length);
        Method f = shrunk.getMethod("f", int.class);
        assertEquals(1005, f.invoke(null, 5));
    }

    @Test
    public void theClassesOwnInnerClassEntryIsKept() {
        ClassInfo2 info = opt();
        Annotation3 entry = new Annotation3();
        entry.startX = 2;
        entry.startY = 4;
        entry.endX = 1;
        ConstantElement innerClasses = new ConstantElement();
        innerClasses.values = new Annotation3[] {entry};
        innerClasses.count = 1;
        TreeVisitor usage = new TreeVisitor();
        usage.visit(info, innerClasses);

        new PruningVisitor(usage).visit(info, innerClasses);

        assertEquals(1, innerClasses.count);
        assertFalse(usage.isNotLeaf(info.constantPool[4]));
    }

    @Test
    public void onlyTextsThatNothingRefersToAreDropped() throws Exception {
        ClassInfo2 info = opt();
        new CleanupPass().visit(info);
        new InstructionCompactor().visit(info);
        assertEquals(10, info.constantPoolCount);
        Class<?> compacted = load(info);
        assertEquals(1005, compacted.getMethod("f", int.class).invoke(null, 5));
        assertEquals(10, compacted.getMethod("g", int.class).invoke(null, 5));
    }

    @Test
    public void sortingTheConstantPoolKeepsTheClassRunning() throws Exception {
        ClassInfo2 info = opt();
        new CompoundStyle().visit(info);
        assertEquals(IntValueNode.class, info.constantPool[1].getClass());
        Class<?> sorted = load(info);
        assertEquals(1005, sorted.getMethod("f", int.class).invoke(null, 5));
        assertEquals(10, sorted.getMethod("g", int.class).invoke(null, 5));
    }
}
