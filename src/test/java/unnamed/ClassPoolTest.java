package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClassPoolTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static byte[] classBytes(String simpleName) throws Exception {
        try (InputStream in = ClassPoolTest.class.getResourceAsStream("/unnamed/" + simpleName + ".class")) {
            return in.readAllBytes();
        }
    }

    /** class-path entries find a class under its bare path, their extension being hidden */
    private static String path(String simpleName) {
        return "unnamed/" + simpleName + DirectoryResolver.extension;
    }

    /** Stores the class file in the folder under the name the folder's class-path entry looks up. */
    static void store(File dir, String className, byte[] bytes) throws Exception {
        File file = new File(dir, className.replace('.', '/') + DirectoryResolver.extension);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
    }

    /** A pool over the folder, the compiled classes' files stored there first. */
    static ClassPool pool(File dir, Class... classes) throws Exception {
        for (Class type : classes) {
            try (InputStream in = type.getResourceAsStream("/" + type.getName().replace('.', '/') + ".class")) {
                store(dir, type.getName(), in.readAllBytes());
            }
        }
        ClassPool pool = new ClassPool(null);
        pool.path.append(new DirectoryResolver(dir.getPath()));
        return pool;
    }

    @Test
    public void classesAreReadFromAFolderAndAJarAndKnowTheirSuperclass() throws Exception {
        File dir = tmp.newFolder("classes");
        store(dir, "unnamed.ClassFile2", classBytes("ClassFile2"));
        File jar = new File(tmp.getRoot(), "lib.jar");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new ZipEntry(path("SizedInstruction")));
            out.write(classBytes("SizedInstruction"));
        }
        ClassPool pool = new ClassPool(null);
        pool.path.append(new DirectoryResolver(dir.getPath()));
        pool.path.append(new ZipResourceLoader(jar.getPath()));

        ClassFile2 sized = pool.loadClass("unnamed.SizedInstruction");
        assertEquals("unnamed.SizedInstruction", sized.getName());
        assertEquals("unnamed.ClassFile2", sized.getClassFile().getSuperclassName());
        ClassFile2 handle = sized.getSuperclass();
        assertSame(pool.loadClass("unnamed.ClassFile2"), handle);
        assertSame(sized, pool.loadClass("unnamed.SizedInstruction"));
        assertTrue(sized.isSubclassOf(handle));
        // the chain stops where java.lang.Object is not on the path
        assertFalse(handle.isSubclassOf(sized));
        try {
            pool.loadClass("unnamed.Nowhere");
            fail();
        } catch (BuildException expected) {
        }
    }

    @Test
    public void descriptorsTurnIntoPrimitiveArrayAndPoolTypesAndBack() throws Exception {
        ClassPool pool = pool(tmp.newFolder("classes"), ClassFile2.class);
        String desc = "(I[JLunnamed/ClassFile2;[[Lunnamed/ClassFile2;)D";

        ClassFile2[] types = TypeDescriptors.parameterTypes(desc, pool);

        assertEquals(4, types.length);
        assertSame(ClassFile2.INT, types[0]);
        assertEquals("long[]", types[1].getName());
        assertSame(ClassFile2.LONG, types[1].getComponentType());
        assertSame(pool.loadClass("unnamed.ClassFile2"), types[2]);
        assertEquals("unnamed.ClassFile2[][]", types[3].getName());
        assertSame(types[2], types[3].getComponentType().getComponentType());
        assertSame(ClassFile2.DOUBLE, TypeDescriptors.returnType(desc, pool));
        assertEquals(desc, TypeDescriptors.descriptorOf(ClassFile2.DOUBLE, types));
    }
}
