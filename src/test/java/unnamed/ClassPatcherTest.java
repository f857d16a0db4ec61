package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClassPatcherTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A class the build compiles, standing for a game class the patcher reads. */
    public static class Game {
        public int width = 4;

        public int scaled(int x) {
            return x * 2;
        }

        public Object label(Object value) {
            return value;
        }

        public Object label(String value) {
            return value;
        }

        public int run() {
            return scaled(1) + scaled(2);
        }
    }

    private ClassPool pool() throws Exception {
        return ClassPoolTest.pool(folder.newFolder(), Game.class, Object.class);
    }

    /** Defines the changed class in a loader of its own. */
    private static Class define(ClassFile2 type) throws Exception {
        final String name = type.getName();
        final byte[] bytes = type.toBytes();
        return new ClassLoader(ClassPatcherTest.class.getClassLoader()) {
            protected Class loadClass(String wanted, boolean resolve) throws ClassNotFoundException {
                if (wanted.equals(name)) {
                    Class done = findLoadedClass(wanted);
                    return done != null ? done : defineClass(name, bytes, 0, bytes.length);
                }
                return super.loadClass(wanted, resolve);
            }
        }.loadClass(name);
    }

    private static Object call(Class type, String method, Class param, Object arg) throws Exception {
        return type.getMethod(method, param).invoke(type.getConstructor().newInstance(), arg);
    }

    @Test
    public void manifestGivesTheMainClass() throws Exception {
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, "demo.Game");
        File file = folder.newFile("MANIFEST.MF");
        FileOutputStream out = new FileOutputStream(file);
        manifest.write(out);
        out.close();

        FileInputStream in = new FileInputStream(file);
        assertEquals("demo.Game", new PairReader().load(in)[1]);
        in.close();
    }

    @Test
    public void addedStaticMethodRunsInTheMainClass() throws Exception {
        ClassFile2 game = pool().loadClass(Game.class.getName());
        // as the patcher adds its text methods to the main class
        ClassFile2[] paramTypes = { ClassFile2.OBJECT_TYPE };
        MethodNode added = new MethodNode(ClassFile2.OBJECT_TYPE, "text", paramTypes, game);
        added.setAccessFlags(9);
        added.setBody("return $1;");
        game.addMember(added);

        Class loaded = define(game);
        assertEquals("shown", loaded.getMethod("text", Object.class).invoke(null, "shown"));
    }

    @Test
    public void declaredMethodIsFoundByItsParameterTypesAndItsBodyReplaced() throws Exception {
        ClassFile2 game = pool().loadClass(Game.class.getName());
        ClassFile2[] paramTypes = { ClassFile2.OBJECT_TYPE };
        assertNull(game.getDeclaredMethod("scaled", paramTypes));
        AttributeValue label = game.getDeclaredMethod("label", paramTypes);
        label.setBody("return this;");

        Class loaded = define(game);
        assertEquals(loaded, call(loaded, "label", Object.class, "x").getClass());
        // the overload taking a String stays
        assertEquals("x", call(loaded, "label", String.class, "x"));
    }

    @Test
    public void codeInsertedBeforeRunsFirst() throws Exception {
        ClassFile2 game = pool().loadClass(Game.class.getName());
        ClassFile2[] paramTypes = { ClassFile2.INT };
        game.getDeclaredMethod("scaled", paramTypes).insertBefore("$1 = $1 + 3;");

        Class loaded = define(game);
        assertEquals(8, call(loaded, "scaled", int.class, 1));
    }

    @Test
    public void walkerRunsOverEveryMethodOfTheClass() throws Exception {
        ClassFile2 game = pool().loadClass(Game.class.getName());
        final java.util.List seen = new java.util.ArrayList();
        game.accept(new CodeWalker() {
            public void onFieldInstruction(InvokeRewriter call) throws CompileException {
                seen.add(call.getMethodName());
                if (call.getMethodName().equals("scaled")) {
                    call.writeName("$_ = $proceed($$) + 1;");
                }
            }
        });
        // the constructor's call of Object's, then run's two calls
        assertEquals(java.util.Arrays.asList("<init>", "scaled", "scaled"), seen);
        Class loaded = define(game);
        assertEquals(8, loaded.getMethod("run").invoke(loaded.getConstructor().newInstance()));
    }

    @Test
    public void renamedFieldsAndClosedClassIsReadAnew() throws Exception {
        ClassPool pool = pool();
        ClassFile2 game = pool.loadClass(Game.class.getName());
        RegistryValue[] fields = game.getDeclaredFields();
        assertEquals(1, fields.length);
        fields[0].setName("w");
        assertEquals("w", game.getFieldInfo("w").getName());

        game.close();
        ClassFile2 again = pool.loadClass(Game.class.getName());
        assertNotSame(game, again);
        assertEquals("width", again.getDeclaredFields()[0].getName());
    }
}
