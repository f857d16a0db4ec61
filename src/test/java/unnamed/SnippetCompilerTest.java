package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SnippetCompilerTest {

    /** A class the build compiles, with a field and nothing to get or set it. */
    public static class Holder {
        private int count;
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A pool over the test's class and the JDK's classes the snippets use;
     * the toolkit reads no invokedynamic entries, so java.lang.String is a
     * class file of its own with the one method the sources call.
     */
    private ClassPool pool() throws Exception {
        ClassFile4 string = new ClassFile4(false, "java.lang.String", "java.lang.Object");
        MethodInfo2 length = new MethodInfo2(string.getConstantPool(), "length", "()I");
        length.setAccessFlags(1025);
        string.addMethod(length);
        File dir = folder.newFolder();
        ClassPoolTest.store(dir, "java.lang.String", bytesOf(string));
        return ClassPoolTest.pool(dir, Holder.class, Object.class, Math.class);
    }

    /** Defines the class from the bytes in a loader of its own, ahead of the test's loader. */
    private static Class define(final String name, final byte[] bytes) throws Exception {
        return new ClassLoader(SnippetCompilerTest.class.getClassLoader()) {
            protected Class loadClass(String wanted, boolean resolve) throws ClassNotFoundException {
                if (wanted.equals(name)) {
                    Class done = findLoadedClass(wanted);
                    return done != null ? done : defineClass(name, bytes, 0, bytes.length);
                }
                return super.loadClass(wanted, resolve);
            }
        }.loadClass(name);
    }

    private static byte[] bytesOf(ClassFile4 classFile) throws Exception {
        java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
        classFile.writeTo(new java.io.DataOutputStream(bos));
        return bos.toByteArray();
    }

    @Test
    public void factoryGetterReturnsWhatItsSetterStored() throws Exception {
        ClassFile2 holder = pool().loadClass(Holder.class.getName());
        holder.addMember(MethodFactory.findMethod("public int getCount() { return count; }", holder));
        holder.addMember(MethodFactory.findMethod("public void setCount(int value) { this.count = value; }", holder));
        File dir = folder.newFolder();
        holder.write(dir.getPath());

        File[] written = new File(dir, "unnamed").listFiles();
        assertEquals(1, written.length);
        Class type = define(Holder.class.getName(), Files.readAllBytes(written[0].toPath()));
        Object object = type.getConstructor().newInstance();
        type.getMethod("setCount", int.class).invoke(object, 42);
        assertEquals(42, type.getMethod("getCount").invoke(object));
    }

    @Test
    public void filteredLoaderDefinesTheChangedClassFromThePool() throws Exception {
        // a folder class path holding the class alone: the JDK's classes come from the parent
        ClassPool pool = ClassPoolTest.pool(folder.newFolder(), Holder.class);
        ClassFile2 holder = pool.loadClass(Holder.class.getName());
        holder.addMember(MethodFactory.findMethod("public int next() { count = count * 2 + 1; return count; }", holder));

        FilteredClassLoader loader = new FilteredClassLoader(pool);
        loader.delegateToParent = false;
        Class type = loader.loadClass(Holder.class.getName());

        assertTrue(type != Holder.class);
        Method next = type.getMethod("next");
        Object object = type.getConstructor().newInstance();
        next.invoke(object);
        assertEquals(3, next.invoke(object));
    }

    @Test
    public void statementsAndExpressionsRun() throws Exception {
        ClassPool pool = pool();
        ClassFile2 calc = new ClassFile2(new ClassFile4(false, "gen.Calc", "java.lang.Object"), pool);
        calc.addMember(RegistryValue.parse("public static long total;", calc));
        calc.addMember(MethodFactory.findMethod(
                "public static String run(int n, double scale) {"
                        + " int sum = 0;"
                        + " for (int i = 1; i <= n; i++) { if (i % 2 == 0 && i != 4) sum += i; else sum -= 1; }"
                        + " while (sum > 100) sum = sum / 2;"
                        + " total = total + sum * 3L;"
                        + " boolean big = sum >= 10 || scale < 0.5;"
                        + " String text = \"s=\" + sum + ',' + (long) (sum * scale) + (big ? \"!\" : \"?\");"
                        + " return text.length() > 3 ? text + Math.max(n, -n) : null; }", calc));
        calc.addMember(MethodFactory.findMethod(
                "public static int cells(int n) {"
                        + " int[][] grid = new int[n][n + 1]; int found = 0;"
                        + " for (int i = 0; ; i++) { if (i == n) break; if (i == 1) continue; grid[i][i] = i; }"
                        + " while (true) { found += grid[n - 1][n - 1] + grid[0].length; if (found > 10) return found; } }",
                calc));
        // a body set on a declared method: $1 is its first parameter
        MethodNode square = MethodFactory.createMethodWithAccess(9, ClassFile2.INT, "square",
                new ClassFile2[] {ClassFile2.INT}, null, "{ return $1 * $1; }", calc);
        calc.addMember(square);
        // a constructor without this(...) or super(...) first calls the superclass's
        calc.addMember(ConstructorBuilder.parseClass("public Calc(long start) { total = start; }", calc));

        Class type = define("gen.Calc", bytesOf(calc.getClassFile()));
        Method run = type.getMethod("run", int.class, double.class);
        // 2 + 6 + 8 + 10 added, 1 3 4 5 7 9 each take one off: 20; total gets 3 times that
        assertEquals("s=20,30!10", run.invoke(null, 10, 1.5));
        assertEquals(60L, type.getDeclaredField("total").get(null));
        assertEquals("s=-1,0?1", run.invoke(null, 1, 0.75));
        assertEquals(57L, type.getDeclaredField("total").get(null));
        assertEquals(49, type.getMethod("square", int.class).invoke(null, 7));
        // (2 + 4) twice
        assertEquals(12, type.getMethod("cells", int.class).invoke(null, 3));
        type.getConstructor(long.class).newInstance(5L);
        assertEquals(5L, type.getDeclaredField("total").get(null));
    }

    @Test
    public void aShortArgumentWidensToTheIntOverloadAndNotToChar() throws Exception {
        ClassFile2 calc = new ClassFile2(new ClassFile4(false, "gen.Pick", "java.lang.Object"), pool());
        calc.addMember(MethodFactory.findMethod("public static int kind(char c) { return 1; }", calc));
        calc.addMember(MethodFactory.findMethod("public static int kind(int i) { return 2; }", calc));
        calc.addMember(MethodFactory.findMethod("public static int pick(short s) { return kind(s); }", calc));

        Class type = define("gen.Pick", bytesOf(calc.getClassFile()));
        assertEquals(2, type.getMethod("pick", short.class).invoke(null, (short) 65));
    }

    @Test
    public void fieldInitializersAreSetWhenTheClassIsConstructed() throws Exception {
        ClassFile2 holder = pool().loadClass(Holder.class.getName());
        holder.addMember(RegistryValue.parse("public int extra = 7;", holder));
        holder.addMember(RegistryValue.parse("public int more = extra + 1;", holder));
        holder.addMember(RegistryValue.parse("public static int total = 6 * 7;", holder));
        RegistryValue constant = RegistryValue.parse("public static final int LIMIT = 9;", holder);
        holder.addMember(constant);

        assertEquals(9, constant.getValue());
        Class type = define(Holder.class.getName(), holder.toBytes());
        assertEquals(42, type.getField("total").get(null));
        Object made = type.getConstructor().newInstance();
        assertEquals(7, type.getField("extra").get(made));
        // set in the order they were added
        assertEquals(8, type.getField("more").get(made));
    }

    @Test
    public void sourceErrorsAreReported() throws Exception {
        ClassFile2 calc = new ClassFile2(new ClassFile4(false, "gen.Bad", "java.lang.Object"), pool());
        String[] bad = {"public int f() { return missing; }", "public int f() { int x = 1; }",
                "public void f() { undefinedCall(); }", "public static int f() { return this.hashCode(); }",
                "public int f( { }"};
        for (int i = 0; i < bad.length; i++) {
            try {
                MethodFactory.findMethod(bad[i], calc);
                fail(bad[i]);
            } catch (CompileException expected) {
                assertTrue(expected.getCause() instanceof BytecodeException);
            }
        }
    }
}
