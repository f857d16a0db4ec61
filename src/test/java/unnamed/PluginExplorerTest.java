package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.renlero.halo.plugin.Pak;
import com.renlero.halo.plugin.PakImage;
import com.renlero.halo.plugin.PakSound;
import com.renlero.halo.plugin.PakString;
import com.renlero.halo.plugin.PakUnknown;

public class PluginExplorerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final PakString hello = new PakString("hello", "Hello\tworld\\n");
    private final PakString bye = new PakString("bye", "Bye\nnow");
    private final PakSound sound = new PakSound("snd/tune.mid", new byte[] { 'M', 'T', 'h', 'd' });
    private final Pak pak = new Pak();

    public PluginExplorerTest() {
        pak.getObjects().add(hello);
        pak.getObjects().add(new PakImage("logo.png", new byte[] { 1, 2 }));
        pak.getObjects().add(bye);
        pak.getObjects().add(sound);
        pak.getObjects().add(new PakUnknown("blob", new byte[] { 3 }));
    }

    private List<String> exported() throws IOException {
        File file = tmp.newFile();
        PluginExplorer.exportText(pak, file);
        return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
    }

    private void importLines(String... lines) throws IOException {
        File file = tmp.newFile();
        Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
        PluginExplorer.importText(pak, file);
    }

    @Test
    public void anEditedTranslationComesBackIntoThePack() throws IOException {
        List<String> lines = exported();
        assertEquals(2, lines.size());

        importLines(lines.get(0), lines.get(1).replaceFirst("\tBye\\\\nnow$", "\tAu revoir\\\\nà\\\\tplus"));

        assertEquals("Au revoir\nà\tplus", bye.getInternalDestText());
        assertTrue(bye.isModify());
        assertEquals("Hello\tworld\\n", hello.getInternalDestText());
        assertFalse(hello.isModify());
    }

    @Test
    public void aFileThatDoesNotMatchThePackSetsNothing() throws IOException {
        String good = exported().get(0).replaceFirst("world\\\\\\\\n$", "monde");
        String[] bad = { "2\tBye now\tX", "1\tlogo.png\tX", "9\tBye\\nnow\tX", "x\tBye\\nnow\tX", "2\tBye\\nnow" };
        for (String line : bad) {
            try {
                importLines(good, line);
                fail(line);
            } catch (IOException expected) {
            }
            assertEquals("Hello\tworld\\n", hello.getInternalDestText());
            assertFalse(hello.isModify());
        }
        importLines(good);
        assertEquals("Hello\tmonde", hello.getInternalDestText());
    }

    @Test
    public void exportsTheObjectsOfOneKindByteForByte() throws IOException {
        File dir = tmp.newFolder();
        assertEquals(1, PluginExplorer.exportObjects(pak, PakSound.class, dir));
        assertArrayEquals(sound.getData(), Files.readAllBytes(new File(dir, "snd/tune.mid").toPath()));
        assertEquals(1, dir.list().length);
    }

    private File pluginJar(String mainClass) throws IOException {
        File root = tmp.newFolder();
        File src = new File(root, "demo");
        src.mkdir();
        Files.write(new File(src, "LinesPak.java").toPath(), Arrays.asList(
                "package demo;",
                "public class LinesPak extends com.renlero.halo.plugin.Pak {",
                "  public LinesPak(java.io.File file) throws java.io.IOException {",
                "    for (String line : java.nio.file.Files.readAllLines(file.toPath()))",
                "      getObjects().add(new com.renlero.halo.plugin.PakString(line, line));",
                "  }",
                "}"));
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        String classes = new File(Pak.class.getProtectionDomain().getCodeSource().getLocation().getPath()).getPath();
        assertEquals(0, javac.run(null, null, null, "-cp", classes, "-d", root.getPath(),
                new File(src, "LinesPak.java").getPath()));
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        if (mainClass != null)
            manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, mainClass);
        File jar = new File(root, "plugin.jar");
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest);
        out.putNextEntry(new JarEntry("demo/LinesPak.class"));
        out.write(Files.readAllBytes(new File(src, "LinesPak.class").toPath()));
        out.close();
        return jar;
    }

    private File packFile() throws IOException {
        File pack = tmp.newFile("game.pak");
        Files.write(pack.toPath(), Arrays.asList("first", "second"));
        return pack;
    }

    @Test
    public void aLoadedPluginsPackShowsInTheTable() throws Exception {
        PluginExplorer explorer = new PluginExplorer(null);
        explorer.open(pluginJar("demo.LinesPak"), packFile());

        assertEquals(2, explorer.getPak().getObjects().size());
        assertEquals(2, explorer.pakTable.getRowCount());
        assertEquals(explorer.getPak().getObjects().get(1), explorer.pakTable.getRowObjects().getRow(1));
        assertEquals("second", explorer.pakTable.getValueAt(1, 2));
    }

    @Test
    public void anArchiveWithoutAPackClassIsRefused() throws Exception {
        File pack = packFile();
        for (String mainClass : new String[] { null, "java.lang.Object" }) {
            File jar = pluginJar(mainClass);
            try {
                PluginExplorer.loadPak(jar, pack);
                fail(mainClass);
            } catch (IOException expected) {
            }
        }
    }
}
