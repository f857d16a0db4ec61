package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClassPathChainTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static byte[] classBytes(String simpleName) throws IOException {
        InputStream in = ClassPathChainTest.class.getResourceAsStream(simpleName + ".class");
        try {
            return ResourceChain.readAllBytes(in);
        } finally {
            in.close();
        }
    }

    /** Where a class-path entry looks for a class of this name. */
    private static String path(String className) {
        return className.replace('.', '/') + DirectoryResolver.extension;
    }

    private static byte[] lookUp(ResourceChain chain, String name) throws Exception {
        InputStream in = chain.openResource(name);
        if (in == null) {
            return null;
        }
        try {
            return ResourceChain.readAllBytes(in);
        } finally {
            in.close();
        }
    }

    @Test
    public void classBytesAreFoundInFolderAndJarEntriesInOrder() throws Exception {
        byte[] link = classBytes("Link");
        byte[] chainClass = classBytes("ResourceChain");
        byte[] filter = classBytes("Filter");

        File dir = tmp.newFolder("classes");
        File inDir = new File(dir, path("unnamed.Link"));
        inDir.getParentFile().mkdirs();
        Files.write(inDir.toPath(), link);

        File jar = new File(tmp.getRoot(), "lib.jar");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new ZipEntry(path("unnamed.Link")));
            out.write(chainClass);
            out.putNextEntry(new ZipEntry(path("unnamed.Filter")));
            out.write(filter);
        }

        ResourceChain chain = new ResourceChain();
        ResourceLoader folder = chain.append(new DirectoryResolver(dir.getPath()));
        chain.append(new ZipResourceLoader(jar.getPath()));

        assertArrayEquals(link, lookUp(chain, "unnamed.Link"));
        assertArrayEquals(filter, lookUp(chain, "unnamed.Filter"));
        assertArrayEquals(filter, ResourceChain.readAllBytes(chain.findResource("unnamed.Filter").openStream()));
        assertNull(lookUp(chain, "unnamed.Nowhere"));

        chain.remove(folder);
        assertArrayEquals(chainClass, lookUp(chain, "unnamed.Link"));
        chain.prepend(new DirectoryResolver(dir.getPath()));
        assertArrayEquals(link, lookUp(chain, "unnamed.Link"));

        chain.exclude("unnamed.Link");
        assertNull(lookUp(chain, "unnamed.Link"));
        assertNull(chain.findResource("unnamed.Link"));
        try {
            chain.writeResource("unnamed.Link", new ByteArrayOutputStream());
            fail("excluded class written");
        } catch (BuildException expected) {
        }
    }

    @Test
    public void aMissingArchiveIsNotFound() {
        try {
            new ZipResourceLoader(new File(tmp.getRoot(), "none.jar").getPath());
            fail("missing archive opened");
        } catch (BuildException expected) {
        }
    }

    @Test
    public void streamsLongerThanOneBufferAreReadAndCopiedWhole() throws Exception {
        byte[] data = new byte[4096 + 8192 + 5000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 31 + i / 4096);
        }
        assertArrayEquals(data, ResourceChain.readAllBytes(new ByteArrayInputStream(data)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ResourceChain.copyStream(new ByteArrayInputStream(data), out);
        assertArrayEquals(data, out.toByteArray());
    }
}
