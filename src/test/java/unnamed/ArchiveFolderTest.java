package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ArchiveFolderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Hands every archive stream out as one file. */
    static final class FileSink implements StreamProvider {
        final File file;
        OutputStream out;

        FileSink(File file) {
            this.file = file;
        }

        public OutputStream openStream(ResourceNode resource) throws IOException {
            return openStream(resource, null);
        }

        public OutputStream openStream(ResourceNode resource, DataWriter entry) throws IOException {
            if (out == null) {
                out = new FileOutputStream(file);
            }
            return out;
        }

        public void close() throws IOException {
            out.close();
        }
    }

    /** A resource that stands in an archive of the given name. */
    static ResourceNode inArchive(final String name, final String archive) {
        return new ResourceNode() {
            public String getName() {
                return name;
            }

            public InputStream openStream() {
                return null;
            }

            public void delete() {
            }

            public ResourceNode getParent() {
                return archive == null ? null : inArchive(archive, null);
            }
        };
    }

    private File folder() throws IOException {
        File root = tmp.newFolder("in");
        new File(root, "a/b").mkdirs();
        Files.write(new File(root, "top.txt").toPath(), "top".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(root, "a/one.txt").toPath(), "one".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(root, "a/b/two.bin").toPath(), new byte[] {1, 2, 3});
        return root;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ResourceChain.copyStream(in, out);
        return out.toString("ISO-8859-1");
    }

    @Test
    public void folderIsWalkedIntoAJarThatReadsBack() throws Exception {
        File root = folder();
        File jar = new File(tmp.getRoot(), "out.jar");
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, "a.Main");
        final ArchiveWriter writer = new ArchiveWriter(new FileSink(jar), manifest, null);

        new DirectoryWalker(root).visit(new Stage() {
            public void process(ResourceNode node) throws IOException {
                ResourceChain.copyStream(node.openStream(), writer.openStream(node));
                node.delete();
            }
        });
        writer.writeData();
        writer.close();

        Map<String, String> entries = new TreeMap<String, String>();
        try (JarFile in = new JarFile(jar)) {
            assertEquals("a.Main", in.getManifest().getMainAttributes().getValue(Attributes.Name.MAIN_CLASS));
            for (Enumeration<JarEntry> e = in.entries(); e.hasMoreElements();) {
                JarEntry entry = e.nextElement();
                if (!entry.getName().startsWith("META-INF/")) {
                    entries.put(entry.getName(), read(in.getInputStream(entry)));
                }
            }
        }
        Map<String, String> expected = new TreeMap<String, String>();
        expected.put("top.txt", "top");
        expected.put("a/one.txt", "one");
        expected.put("a/b/two.bin", "\1\2\3");
        assertEquals(expected, entries);
    }

    @Test
    public void aFolderThatCannotBeListedIsLeftOutOfTheWalk() throws Exception {
        File root = folder();
        File locked = new File(root, "a/b");
        locked.setReadable(false);
        try {
            assumeTrue(!locked.canRead());
            final List<String> walked = new ArrayList<String>();
            new DirectoryWalker(root).visit(new Stage() {
                public void process(ResourceNode node) {
                    walked.add(node.getName());
                }
            });
            java.util.Collections.sort(walked);
            assertEquals(java.util.Arrays.asList("a/one.txt", "top.txt"), walked);
        } finally {
            locked.setReadable(true);
        }
    }

    @Test
    public void aSecondEntryOfTheSameNameIsRefused() throws Exception {
        ArchiveWriter writer = new ArchiveWriter(new FileSink(new File(tmp.getRoot(), "dup.zip")));
        writer.openStream(inArchive("x/y.txt", null)).write(1);
        try {
            writer.openStream(inArchive("x/y.txt", null));
            fail("duplicate entry accepted");
        } catch (IOException expected) {
        }
    }

    @Test
    public void aMissingFolderIsAnError() {
        try {
            new DirectoryWalker(new File(tmp.getRoot(), "none")).visit(new Stage() {
                public void process(ResourceNode node) {
                    fail("walked a missing folder");
                }
            });
            fail("missing folder walked");
        } catch (IOException expected) {
        }
    }

    @Test
    public void filterDelegateJudgesAResourceByItsArchive() {
        Filter jars = new Filter() {
            public boolean accept(ResourceNode node) {
                return node != null && node.getName().endsWith(".jar");
            }
        };
        FilterDelegate byArchive = new FilterDelegate(jars);
        List<String> passed = new ArrayList<String>();
        ResourceNode[] nodes = {
            inArchive("p/A.class", "lib.jar"), inArchive("p/B.class", "notes.txt"),
            inArchive("loose.jar", null), null
        };
        for (ResourceNode node : nodes) {
            if (byArchive.accept(node)) {
                passed.add(node.getName());
            }
        }
        assertEquals(java.util.Arrays.asList("p/A.class"), passed);
    }
}
