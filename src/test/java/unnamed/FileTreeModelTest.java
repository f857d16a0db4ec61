package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileTreeModelTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static String names(TreeNode node) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < node.getChildCount(); i++) {
            if (i > 0) sb.append(',');
            sb.append(FileNode.getFile((FileNode) node.getChildAt(i)).getName());
        }
        return sb.toString();
    }

    @Test
    public void listsAFoldersChildrenFoldersFirstThenByNameIgnoringCase() throws IOException {
        tmp.newFile("b.txt");
        tmp.newFile("A.jar");
        tmp.newFile(".hidden");
        tmp.newFolder("zlib");
        FileTreeModel model = new FileTreeModel(tmp.getRoot());
        model.setShowFiles(true);

        assertEquals("zlib,A.jar,b.txt", names((TreeNode) model.getRoot()));
        assertTrue(model.isLeaf(((TreeNode) model.getRoot()).getChildAt(1)));
    }

    @Test
    public void showsFoldersOnlyUnlessFilesAreShownAndAppliesTheFilter() throws IOException {
        tmp.newFile("a.txt");
        tmp.newFile("b.jar");
        tmp.newFolder("dir");
        FileTreeModel model = new FileTreeModel(tmp.getRoot());
        TreeNode root = (TreeNode) model.getRoot();

        assertEquals("dir", names(root));
        model.setShowFiles(true);
        model.setFileFilter(new FileFilter() {
            public boolean accept(File f) { return f.isDirectory() || f.getName().endsWith(".jar"); }
            public String getDescription() { return "jar"; }
        });
        assertEquals("dir,b.jar", names((TreeNode) model.getRoot()));
        model.setShowHidden(true);
        tmp.newFile(".x.jar");
        model.reload(root);
        assertEquals("dir,.x.jar,b.jar", names(root));
    }

    @Test
    public void findsThePathToAFileAndRenamesThroughTheTree() throws IOException {
        File dir = tmp.newFolder("dir");
        File inner = new File(dir, "one.txt");
        assertTrue(inner.createNewFile());
        FileTreeModel model = new FileTreeModel(tmp.getRoot());
        model.setShowFiles(true);

        TreePath path = model.pathTo(inner);
        assertEquals(3, path.getPathCount());
        assertEquals(inner, FileNode.getFile((FileNode) path.getLastPathComponent()));
        assertNull(model.pathTo(new File(dir, "none")));

        model.valueForPathChanged(path, "two.txt");
        assertEquals(new File(dir, "two.txt"), FileNode.getFile((FileNode) path.getLastPathComponent()));
        assertTrue(new File(dir, "two.txt").exists());
        assertEquals("two.txt", names((TreeNode) path.getPathComponent(1)));

        model.valueForPathChanged(path, "none/three.txt");
        assertEquals("a failed rename keeps the file", new File(dir, "two.txt"),
                FileNode.getFile((FileNode) path.getLastPathComponent()));
    }

    @Test
    public void loadChildrenReadsAStaleFolderAgainAndTellsTheTree() throws Exception {
        tmp.newFile("a.txt");
        FileTreeModel model = new FileTreeModel(tmp.getRoot());
        model.setShowFiles(true);
        TreeNode root = (TreeNode) model.getRoot();
        assertEquals("a.txt", names(root));
        final List changed = new ArrayList();
        model.addTreeModelListener(new TreeModelListener() {
            public void treeNodesChanged(TreeModelEvent e) { changed.add(e.getTreePath().getLastPathComponent()); }
            public void treeNodesInserted(TreeModelEvent e) { }
            public void treeNodesRemoved(TreeModelEvent e) { }
            public void treeStructureChanged(TreeModelEvent e) { }
        });

        tmp.newFile("b.txt");
        model.invalidateNode(root);
        model.loadChildren(root);
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
        assertEquals(1, changed.size());
        assertEquals(root, changed.get(0));
        assertEquals("a.txt,b.txt", names(root));
    }
}
