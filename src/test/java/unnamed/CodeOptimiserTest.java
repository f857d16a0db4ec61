package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Method;

import org.junit.Test;

/**
 * The optimiser passes on methods of a class built here with the model classes (the class reader
 * reads library classes only), applied through the code editor and written with the class writer.
 */
public class CodeOptimiserTest {

    private ClassInfo2 classInfo;
    private ElementList method;

    /** A class Opt with one static or instance method f of the given descriptor and code. */
    private CodeAttribute2 method(int flags, String descriptor, int maxStack, int maxLocals, int... bytes) {
        return method(new ValueNode[0], flags, descriptor, maxStack, maxLocals, bytes);
    }

    /** The same, with more constants from index 8 on. */
    private CodeAttribute2 method(ValueNode[] constants, int flags, String descriptor, int maxStack, int maxLocals,
                                  int... bytes) {
        classInfo = new ClassInfo2();
        classInfo.version = Formatter.toVersion(49, 0);
        ValueNode[] pool = {null, new ConstantUtf8("Opt"), new Reference(1, null),
            new ConstantUtf8("java/lang/Object"), new Reference(3, null), new ConstantUtf8("f"),
            new ConstantUtf8(descriptor), new ConstantUtf8("Code")};
        classInfo.constantPool = new ValueNode[pool.length + constants.length];
        System.arraycopy(pool, 0, classInfo.constantPool, 0, pool.length);
        System.arraycopy(constants, 0, classInfo.constantPool, pool.length, constants.length);
        classInfo.constantPoolCount = classInfo.constantPool.length;
        classInfo.flags = 0x21;
        classInfo.first = 2;
        classInfo.index = 4;
        classInfo.valueIndices = new int[0];
        classInfo.holders = new FieldInfo[0];
        classInfo.entries = new AbstractNode2[0];
        CodeAttribute2 code = new CodeAttribute2();
        code.kind = 7;
        code.firstOffset = maxStack;
        code.maxLocals = maxLocals;
        code.code = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            code.code[i] = (byte) bytes[i];
        }
        code.lastOffset = bytes.length;
        code.handlers = new RangeEntry[0];
        code.attributes = new AbstractNode2[0];
        method = new ElementList();
        method.flags = flags;
        method.nameIndex = 5;
        method.descriptorIndex = 6;
        method.count = 1;
        method.entries = new AbstractNode2[] {code};
        classInfo.memberCount = 1;
        classInfo.members = new ElementList[] {method};
        return code;
    }

    private static byte[] code(CodeAttribute2 code) {
        byte[] bytes = new byte[code.lastOffset];
        System.arraycopy(code.code, 0, bytes, 0, bytes.length);
        return bytes;
    }

    private static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    /** Runs a peephole pass over the code and applies its edits. */
    private void peephole(CodeArray editor, ConstantVisitor2 pass, CodeAttribute2 code) {
        editor.reset(code.lastOffset);
        code.acceptAll(classInfo, method, pass);
        editor.process(classInfo, method, code);
    }

    private byte[] write() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        classInfo.accept(new WriterContext(new DataOutputStream(bytes)));
        return bytes.toByteArray();
    }

    /** Writes the class with the class writer, loads it and calls f(argument). */
    private int run(int argument) throws Exception {
        final byte[] classFile = write();
        Class<?> loaded = new ClassLoader(null) {
            protected Class<?> findClass(String name) {
                return defineClass(name, classFile, 0, classFile.length);
            }
        }.loadClass("Opt");
        Method f = loaded.getMethod("f", int.class);
        return (Integer) f.invoke(null, argument);
    }

    @Test
    public void gotoToGotoBecomesOneGoto() {
        // 0 goto 6; 3 iconst_1; 4 ireturn; 5 nop; 6 goto 3
        CodeAttribute2 code = method(0x9, "()I", 1, 0, 0xa7, 0, 6, 0x04, 0xac, 0x00, 0xa7, 0xff, 0xfd);
        CodeArray editor = new CodeArray();
        peephole(editor, new GotoChainOptimizer(editor), code);
        assertArrayEquals(bytes(0xa7, 0, 3, 0x04, 0xac, 0x00, 0xa7, 0xff, 0xfd), code(code));
    }

    @Test
    public void pushThenPopIsDroppedAndBranchesFollow() throws Exception {
        // 0 iload_0; 1 ifeq 8; 4 iconst_2; 5 pop; 6 iconst_1; 7 ireturn; 8 iconst_0; 9 ireturn
        CodeAttribute2 code = method(0x9, "(I)I", 5, 1, 0x1a, 0x99, 0, 7, 0x05, 0x57, 0x04, 0xac, 0x03, 0xac);
        LiveRangeTracker branches = new LiveRangeTracker();
        branches.visit(classInfo, method, code);
        CodeArray editor = new CodeArray();
        peephole(editor, new RedundantPopRemover(branches, editor), code);
        assertArrayEquals(bytes(0x1a, 0x99, 0, 5, 0x04, 0xac, 0x03, 0xac), code(code));
        // the maximum stack size is computed again
        assertEquals(1, code.firstOffset);
        assertEquals(1, run(4));
        assertEquals(0, run(0));
    }

    @Test
    public void wideConstantThenPop2IsDroppedAndStackFollowsTheCall() throws Exception {
        // 0 lconst_1; 1 pop2; 2 iload_0; 3 i2l; 4 invokestatic Math.abs(J)J; 7 l2i; 8 ireturn
        ValueNode[] math = {new ConstantUtf8("java/lang/Math"), new Reference(8, null), new ConstantUtf8("abs"),
            new ConstantUtf8("(J)J"), new ClassNode2(10, 11), new VisitableNode(9, 12, null, null)};
        CodeAttribute2 code = method(math, 0x9, "(I)I", 9, 1, 0x0a, 0x58, 0x1a, 0x85, 0xb8, 0, 13, 0x88, 0xac);
        LiveRangeTracker branches = new LiveRangeTracker();
        branches.visit(classInfo, method, code);
        CodeArray editor = new CodeArray();
        peephole(editor, new RedundantPopRemover(branches, editor), code);
        assertArrayEquals(bytes(0x1a, 0x85, 0xb8, 0, 13, 0x88, 0xac), code(code));
        assertEquals(2, code.firstOffset);
        assertEquals(5, run(-5));
    }

    @Test
    public void loadThenPopIsDroppedButStoreThenPopStays() throws Exception {
        // 0 iload_0; 1 pop; 2 iconst_1; 3 iload_0; 4 istore_1; 5 pop; 6 iload_1; 7 ireturn
        CodeAttribute2 code = method(0x9, "(I)I", 2, 2, 0x1a, 0x57, 0x04, 0x1a, 0x3c, 0x57, 0x1b, 0xac);
        LiveRangeTracker branches = new LiveRangeTracker();
        branches.visit(classInfo, method, code);
        CodeArray editor = new CodeArray();
        peephole(editor, new RedundantPopRemover(branches, editor), code);
        assertArrayEquals(bytes(0x04, 0x1a, 0x3c, 0x57, 0x1b, 0xac), code(code));
        assertEquals(7, run(7));
    }

    @Test
    public void tracingRemovesUnreachableCodeAndItsHandlers() {
        // 0 iconst_1; 1 ireturn; 2 iconst_2; 3 ireturn; 4 pop; 5 iconst_0; 6 ireturn, handler 2..4 at 4
        CodeAttribute2 code = method(0x9, "()I", 1, 0, 0x04, 0xac, 0x05, 0xac, 0x57, 0x03, 0xac);
        code.handlers = new RangeEntry[] {new RangeEntry(2, 4, 4, 0)};
        code.handlerCount = 1;
        new TracingVisitor().visit(classInfo, method, code);
        assertArrayEquals(bytes(0x04, 0xac), code(code));
        assertEquals(0, code.handlerCount);
    }

    @Test
    public void reachedHandlerStaysAndMovesWithTheCode() {
        // 0 goto 4; 3 nop; 4 iconst_1; 5 ireturn; 6 pop; 7 iconst_0; 8 ireturn, handler 4..6 at 6
        CodeAttribute2 code = method(0x9, "()I", 1, 0, 0xa7, 0, 4, 0x00, 0x04, 0xac, 0x57, 0x03, 0xac);
        code.handlers = new RangeEntry[] {new RangeEntry(4, 6, 6, 0)};
        code.handlerCount = 1;
        new TracingVisitor().visit(classInfo, method, code);
        assertArrayEquals(bytes(0xa7, 0, 3, 0x04, 0xac, 0x57, 0x03, 0xac), code(code));
        RangeEntry handler = code.handlers[0];
        assertEquals(1, code.handlerCount);
        assertEquals(3, handler.start);
        assertEquals(5, handler.end);
        assertEquals(5, handler.low);
    }

    @Test
    public void storeToALocalNeverReadIsDropped() {
        // instance method: 0 iconst_5; 1 istore_1; 2 iconst_3; 3 istore_2; 4 iload_2; 5 ireturn
        CodeAttribute2 code = method(0x1, "()I", 1, 3, 0x08, 0x3c, 0x06, 0x3d, 0x1c, 0xac);
        new DeadCodeMarker().visit(classInfo, method, code);
        // slot 1 is gone: its store pops the value, slot 2 moves down to 1
        assertArrayEquals(bytes(0x08, 0x57, 0x06, 0x3c, 0x1b, 0xac), code(code));
        assertEquals(2, code.maxLocals);
    }

    @Test
    public void inlinedSubroutineReturnsTheSameResults() throws Exception {
        // 0 jsr 7; 3 iload_0; 4 iconst_2; 5 imul; 6 ireturn; 7 astore_1; 8 iinc 0 1; 11 ret 1
        CodeAttribute2 code = method(0x9, "(I)I", 2, 2,
            0xa8, 0, 7, 0x1a, 0x05, 0x68, 0xac, 0x4c, 0x84, 0, 1, 0xa9, 1);
        assertEquals(8, run(3));
        new JumpInliner().visit(classInfo, method, code);
        byte[] inlined = code(code);
        for (int offset = 0; offset < inlined.length; offset += InstructionReader.read(inlined, offset).length(offset)) {
            int opcode = inlined[offset] & 0xff;
            assertFalse(opcode == 0xa8 || opcode == 0xa9);
        }
        assertEquals(8, run(3));
        assertEquals(-2, run(-2));
    }

    @Test
    public void aHandlerAroundTheCallAndTheSubroutineCatchesInTheInlinedCopy() throws Exception {
        // 0 jsr 5; 3 iload_0; 4 ireturn; 5 astore_1; 6 bipush 10; 8 iload_0; 9 idiv; 10 istore_0; 11 ret 1;
        // 13 pop; 14 iconst_m1; 15 ireturn, handler 0..13 at 13
        CodeAttribute2 code = method(0x9, "(I)I", 2, 2,
            0xa8, 0, 5, 0x1a, 0xac, 0x4c, 0x10, 10, 0x1a, 0x6c, 0x3b, 0xa9, 1, 0x57, 0x02, 0xac);
        code.handlers = new RangeEntry[] {new RangeEntry(0, 13, 13, 0)};
        code.handlerCount = 1;
        new JumpInliner().visit(classInfo, method, code);
        assertEquals(3, run(3));
        assertEquals(-1, run(0));
    }

    @Test
    public void theInstallerInlinesSubroutinesOfJava6ClassesOnly() throws Exception {
        // the same subroutine as above, in a class of version 50 and in one of version 49
        int[] bytes = {0xa8, 0, 7, 0x1a, 0x05, 0x68, 0xac, 0x4c, 0x84, 0, 1, 0xa9, 1};
        CodeAttribute2 old = method(0x9, "(I)I", 2, 2, bytes);
        NamedRegistry registry = new NamedRegistry();
        registry.add(classInfo);
        new PipelineInstaller(new ProcessingOptions()).install(registry);
        assertEquals(0xa8, old.code[0] & 0xff);

        CodeAttribute2 code = method(0x9, "(I)I", 2, 2, bytes);
        classInfo.version = Formatter.toVersion(50, 0);
        registry = new NamedRegistry();
        registry.add(classInfo);
        new PipelineInstaller(new ProcessingOptions()).install(registry);
        byte[] inlined = code(code);
        for (int offset = 0; offset < inlined.length; offset += InstructionReader.read(inlined, offset).length(offset)) {
            assertFalse((inlined[offset] & 0xff) == 0xa8);
        }
        assertEquals(8, run(3));
    }

    @Test
    public void unknownAttributeIsWrittenWithItsBytes() throws Exception {
        method(0x9, "(I)I", 1, 1, 0x1a, 0xac);
        LiteralNode attribute = new LiteralNode(3);
        attribute.kind = 5;
        attribute.bytes = bytes(7, 8, 9);
        classInfo.count = 1;
        classInfo.entries = new AbstractNode2[] {attribute};
        byte[] classFile = write();
        byte[] tail = new byte[11];
        System.arraycopy(classFile, classFile.length - 11, tail, 0, 11);
        assertArrayEquals(bytes(0, 1, 0, 5, 0, 0, 0, 3, 7, 8, 9), tail);
        assertEquals(6, run(6));
    }

    @Test
    public void numericConstantsAreWrittenForTheirLoads() throws Exception {
        // iload_0, ldc 100000, iadd, ldc2_w 5000000000L, l2i, iadd, ldc 2.5f, f2i, iadd, ldc2_w 3.75, d2i, iadd, ireturn
        ValueNode[] numbers = {new IntValueNode(100000), new KindOperand(5000000000L), null, new FloatValue(2.5f),
            new DoubleConstant(3.75), null};
        method(numbers, 0x9, "(I)I", 3, 1, 0x1a, 0x12, 8, 0x60, 0x14, 0, 9, 0x88, 0x60, 0x12, 11, 0x8b, 0x60,
            0x14, 0, 12, 0x8e, 0x60, 0xac);
        assertEquals(1 + 100000 + (int) 5000000000L + 2 + 3, run(1));
    }

    @Test
    public void loadThenStoreOfTheSameLocalIsDroppedButStoreThenLoadStays() throws Exception {
        // 0 iload_0; 1 istore_0; 2 iload_0; 3 istore_1; 4 iload_1; 5 iload_1; 6 iadd; 7 ireturn
        CodeAttribute2 code = method(0x9, "(I)I", 2, 2, 0x1a, 0x3b, 0x1a, 0x3c, 0x1b, 0x1b, 0x60, 0xac);
        LiveRangeTracker branches = new LiveRangeTracker();
        branches.visit(classInfo, method, code);
        CodeArray editor = new CodeArray();
        peephole(editor, new BranchPairFolder(branches, editor), code);
        // slot 1 is read after its store, so that store stays
        assertArrayEquals(bytes(0x1a, 0x3c, 0x1b, 0x1b, 0x60, 0xac), code(code));
        assertEquals(6, run(3));
    }
}
