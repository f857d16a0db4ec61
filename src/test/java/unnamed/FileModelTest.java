package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileModelTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File file(String name, int size) throws IOException {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), new byte[size]);
        return f;
    }

    @Test
    public void listsFoldersFirstThenFilesByNameIgnoringCase() throws IOException {
        file("b.txt", 3);
        file("A.jar", 10);
        File lib = tmp.newFolder("zlib");
        FileModel model = new FileModel(tmp.getRoot());

        assertEquals(3, model.getRowCount());
        assertEquals(lib, model.getValueAt(0, 0));
        assertEquals("A.jar", ((File) model.getValueAt(1, 0)).getName());
        assertEquals("b.txt", ((File) model.getValueAt(2, 0)).getName());
        assertEquals(Long.valueOf(3), model.getValueAt(2, 1));
        assertEquals("txt", model.getValueAt(2, 2));
        assertEquals(new File(tmp.getRoot(), "b.txt").getAbsolutePath(), model.getValueAt(2, 4));
    }

    @Test
    public void sortsFilesBySizeAndTypeKeepingFoldersFirst() throws IOException {
        File big = file("a.zip", 20);
        File small = file("b.class", 2);
        File folder = tmp.newFolder("c");
        FileModel model = new FileModel(tmp.getRoot());

        FileComparator bySize = new FileComparator(model, 1);
        assertTrue(bySize.compare(small, big) < 0);
        assertTrue(bySize.compare(folder, small) < 0);
        assertTrue(bySize.compare(big, folder) > 0);
        assertTrue(new FileComparator(model, 2).compare(small, big) < 0);
    }

    @Test
    public void aMissingFolderHasNoRows() {
        FileModel model = new FileModel(new File(tmp.getRoot(), "gone"));
        assertEquals(0, model.getRowCount());
    }
}
