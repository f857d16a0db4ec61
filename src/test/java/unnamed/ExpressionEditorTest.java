package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExpressionEditorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A class the build compiles: a static and a virtual call, and a field read. */
    public static class Sample {
        public int base = 5;

        public static int twice(int x) {
            return x * 2;
        }

        public int add(int x) {
            return x + 100;
        }

        public int run() {
            return twice(base) + add(1);
        }

        public int read() {
            return base;
        }

        public static int total = 7;

        public int write() {
            base = 3;
            return base;
        }

        public Object same(Object value) {
            return (Sample) value;
        }

        public Object other() {
            return same(new Object());
        }

        public int sum() {
            return total + base;
        }
    }

    private ClassPool pool() throws Exception {
        return ClassPoolTest.pool(folder.newFolder(), Sample.class, Object.class);
    }

    private static MethodInfo2 method(ClassFile2 type, String name) {
        java.util.List methods = type.getClassFile().getMethods();
        for (int i = 0; i < methods.size(); i++) {
            if (((MethodInfo2) methods.get(i)).getName().equals(name)) {
                return (MethodInfo2) methods.get(i);
            }
        }
        throw new AssertionError(name);
    }

    /** Defines the changed class in a loader of its own and calls the method on a new instance. */
    private static Object call(ClassFile2 type, String method) throws Exception {
        final String name = type.getName();
        final byte[] bytes = type.toBytes();
        Class defined = new ClassLoader(ExpressionEditorTest.class.getClassLoader()) {
            protected Class loadClass(String wanted, boolean resolve) throws ClassNotFoundException {
                if (wanted.equals(name)) {
                    Class done = findLoadedClass(wanted);
                    return done != null ? done : defineClass(name, bytes, 0, bytes.length);
                }
                return super.loadClass(wanted, resolve);
            }
        }.loadClass(name);
        return defined.getMethod(method).invoke(defined.getConstructor().newInstance());
    }

    /** The offset of the first instruction with the opcode in the method's code. */
    private static int find(CodeAttribute4 code, int opcode) throws Exception {
        while (code.hasNext()) {
            int at = code.next();
            if (code.opcodeAt(at) == opcode) {
                return at;
            }
        }
        throw new AssertionError(opcode);
    }

    @Test
    public void codeWalkReplacesCallsWithCompiledStatements() throws Exception {
        ClassFile2 sample = pool().loadClass(Sample.class.getName());
        final java.util.List seen = new java.util.ArrayList();
        CodeWalker walker = new CodeWalker() {
            public void onFieldInstruction(InvokeRewriter call) throws CompileException {
                seen.add(call.getMethodName());
                if (call.getMethodName().equals("twice")) {
                    call.writeName("$_ = $proceed($$) + 1;");
                } else if (call.getMethodName().equals("add")) {
                    call.writeName("{ int more = $1 * 2; $_ = $proceed(more); }");
                }
            }
        };
        assertEquals(true, walker.traverse(sample, method(sample, "run")));

        assertEquals(java.util.Arrays.asList("twice", "add"), seen);
        // twice(5) + 1 and add(1 * 2)
        assertEquals(113, call(sample, "run"));
    }

    @Test
    public void fieldReadIsReplaced() throws Exception {
        ClassFile2 sample = pool().loadClass(Sample.class.getName());
        MethodInfo2 read = method(sample, "read");
        CodeAttribute4 code = read.getCode().iterator();
        int at = find(code, 180);
        FieldInstruction access = new FieldInstruction(at, code, sample, read, 180);
        assertEquals("base", access.getFieldName());
        // the call's argument is typed through the handler's typing side, then compiled
        access.writeName("$_ = twice($proceed()) * 3;");
        read.getCode().setMaxStack(read.getCode().getMaxStack() + access.getMaxStack());
        read.getCode().setMaxLocals(Math.max(read.getCode().getMaxLocals(), access.getMaxLocals()));

        assertEquals(30, call(sample, "read"));
    }

    @Test
    public void fieldWriteAndCastAreReplaced() throws Exception {
        ClassFile2 sample = pool().loadClass(Sample.class.getName());
        MethodInfo2 write = method(sample, "write");
        CodeAttribute4 code = write.getCode().iterator();
        FieldInstruction store = new FieldInstruction(find(code, 181), code, sample, write, 181);
        store.writeName("$proceed($1 + 10);");
        write.getCode().setMaxStack(write.getCode().getMaxStack() + store.getMaxStack());
        write.getCode().setMaxLocals(Math.max(write.getCode().getMaxLocals(), store.getMaxLocals()));

        MethodInfo2 same = method(sample, "same");
        code = same.getCode().iterator();
        InstanceOfInstruction cast = new InstanceOfInstruction(find(code, 192), code, sample, same);
        cast.writeName("$_ = $proceed(this);");
        same.getCode().setMaxStack(same.getCode().getMaxStack() + cast.getMaxStack());
        same.getCode().setMaxLocals(Math.max(same.getCode().getMaxLocals(), cast.getMaxLocals()));

        assertEquals(13, call(sample, "write"));
        // the object cast is this, not the plain Object passed
        assertEquals(Sample.class.getName(), call(sample, "other").getClass().getName());
    }

    @Test
    public void proceedOfAFieldReadTakesNoArguments() throws Exception {
        ClassFile2 sample = pool().loadClass(Sample.class.getName());
        MethodInfo2 read = method(sample, "read");
        CodeAttribute4 code = read.getCode().iterator();
        FieldInstruction access = new FieldInstruction(find(code, 180), code, sample, read, 180);
        try {
            access.writeName("$_ = $proceed(1);");
            fail();
        } catch (CompileException expected) {
        }
    }

    @Test
    public void converterTurnsReadsOfTheFieldIntoCallsOfTheHook() throws Exception {
        ClassFile2 sample = pool().loadClass(Sample.class.getName());
        MethodInfo2 sum = method(sample, "sum");
        ProjectTable constants = sample.getClassFile().getConstantPool();
        ClassContext link = new FieldAccessRewriter(null, sample.getFieldInfo("total"), "gen.Hooks", "readTotal");
        link.init(constants, sum.getCode());
        CodeAttribute4 code = sum.getCode().iterator();
        java.util.List ops = new java.util.ArrayList();
        while (code.hasNext()) {
            int at = link.transform(sample, code.next(), code, constants);
            ops.add(Integer.valueOf(code.opcodeAt(at)));
            if (code.opcodeAt(at) == 184) {
                int ref = code.readUnsignedShort(at + 1);
                assertEquals("gen.Hooks", constants.getTagName(ref));
                assertEquals("readTotal", constants.getTagFirstName(ref));
            }
        }
        // aconst_null stands for the missing receiver of the static field; base is read as it was
        assertEquals(java.util.Arrays.asList(184, 42, 180, 96, 172), ops);
        assertEquals(1, code.opcodeAt(0));
    }
}
