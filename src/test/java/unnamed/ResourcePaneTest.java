package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.renlero.halo.util.extract.ZObject;

public class ResourcePaneTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private static byte[] join(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts)
            out.write(part, 0, part.length);
        return out.toByteArray();
    }

    private final byte[] first;
    private final byte[] second;
    private final byte[] head = { 1, 2, 3, 4, 5 };
    private final byte[] gap = { 9, 8, 7 };

    public ResourcePaneTest() throws IOException {
        first = png(40, 30);
        second = png(3, 1);
    }

    private ResourcePane openPane(byte[] content) throws IOException {
        return openPane("data.bin", content);
    }

    private ResourcePane openPane(String name, byte[] content) throws IOException {
        File file = tmp.newFile(name);
        Files.write(file.toPath(), content);
        ResourcePane pane = new ResourcePane(null);
        pane.open(file, "res/" + name);
        return pane;
    }

    private List objects(ResourcePane pane) {
        return pane.table.getListModel().getItems();
    }

    @Test
    public void findsTheEmbeddedImagesAndExportsThemByteForByte() throws IOException {
        ResourcePane pane = openPane(join(head, first, gap, second, gap));

        assertTrue(pane.isOpen("res/data.bin"));
        assertFalse(pane.isOpen("res/other.bin"));
        List objects = objects(pane);
        assertEquals(2, objects.size());
        assertEquals(Long.valueOf(head.length), ((ZObject) objects.get(0)).getStartPoint());
        assertEquals(Long.valueOf(head.length + first.length + gap.length), ((ZObject) objects.get(1)).getStartPoint());
        assertEquals(2, pane.table.getRowCount());

        File dir = new File(tmp.getRoot(), "out");
        ResourcePane.exportAll(objects, dir);
        assertArrayEquals(first, Files.readAllBytes(new File(dir, ((ZObject) objects.get(0)).getName() + ".png").toPath()));
        assertArrayEquals(second, Files.readAllBytes(new File(dir, ((ZObject) objects.get(1)).getName() + ".png").toPath()));
    }

    @Test
    public void replacementIsWrittenInPlaceZeroFilledAndMarked() throws IOException {
        byte[] content = join(head, first, gap, second, gap);
        ResourcePane pane = openPane(content);
        ZObject object = (ZObject) objects(pane).get(0);

        pane.replace(object, second);

        byte[] expected = content.clone();
        Arrays.fill(expected, head.length, head.length + first.length, (byte) 0);
        System.arraycopy(second, 0, expected, head.length, second.length);
        assertArrayEquals(expected, Files.readAllBytes(new File(tmp.getRoot(), "data.bin").toPath()));
        assertTrue(object.isModified());
        assertEquals(first.length, object.getData().length);
        // the image put in its place is found again there, the next one keeps its offset
        ResourcePane again = openPane("again.bin", expected);
        assertEquals(Long.valueOf(head.length), ((ZObject) objects(again).get(0)).getStartPoint());
        assertEquals(((ZObject) objects(pane).get(1)).getStartPoint(), ((ZObject) objects(again).get(1)).getStartPoint());
    }

    @Test
    public void aLargerReplacementIsRefusedAndChangesNothing() throws IOException {
        byte[] content = join(head, second, gap);
        ResourcePane pane = openPane(content);
        ZObject object = (ZObject) objects(pane).get(0);
        try {
            pane.replace(object, first);
            fail();
        } catch (IOException expected) {
        }
        assertFalse(object.isModified());
        assertArrayEquals(content, Files.readAllBytes(new File(tmp.getRoot(), "data.bin").toPath()));
    }

    @Test
    public void signaturesWithoutAWholeImageAreNotObjects() {
        byte[] cut = Arrays.copyOf(first, first.length - 1);
        byte[] noEnd = Arrays.copyOf(first, first.length - 12);
        assertEquals(0, ResourcePane.scan(cut, 0).size());
        assertEquals(0, ResourcePane.scan(join(noEnd, gap), 0).size());
        assertEquals(1, ResourcePane.scan(join(noEnd, first), 0).size());
    }

    @Test
    public void extractAllListsEveryResourceFileAndEachRowIsReplacedInItsOwnFile() throws Exception {
        String savedOutputDir = AppDirs.outputDir;
        AppDirs.outputDir = tmp.newFolder("out").getAbsolutePath();
        try {
            byte[] a = join(head, first);
            byte[] b = join(gap, first);
            File archive = tmp.newFile("game.jar");
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive));
            out.putNextEntry(new ZipEntry("a.bin"));
            out.write(a);
            out.putNextEntry(new ZipEntry("res/b.bin"));
            out.write(b);
            out.close();
            ProjectManager kernel = new ProjectManager(null);
            kernel.openFile(archive.getAbsolutePath());
            ResourcePane pane = new ResourcePane(null);

            kernel.extractAll(pane);
            kernel.extractAll(pane);

            assertTrue(pane.isOpen("a.bin"));
            assertTrue(pane.isOpen("res" + File.separator + "b.bin"));
            assertEquals(2, objects(pane).size());
            // numbered through the pane, so Export All writes each to a file of its own
            assertFalse(((ZObject) objects(pane).get(0)).getName().equals(((ZObject) objects(pane).get(1)).getName()));
            ZObject row = (ZObject) objects(pane).get(0);
            boolean inA = row.getStartPoint().longValue() == head.length;
            pane.replace(row, second);

            byte[] replaced = inA ? a.clone() : b.clone();
            int start = inA ? head.length : gap.length;
            Arrays.fill(replaced, start, start + first.length, (byte) 0);
            System.arraycopy(second, 0, replaced, start, second.length);
            File fileA = new File(kernel.getOutputDir(), "a.bin");
            File fileB = new File(kernel.getOutputDir(), "res/b.bin");
            assertArrayEquals(inA ? replaced : a, Files.readAllBytes(fileA.toPath()));
            assertArrayEquals(inA ? b : replaced, Files.readAllBytes(fileB.toPath()));
        } finally {
            AppDirs.outputDir = savedOutputDir;
        }
    }
}
