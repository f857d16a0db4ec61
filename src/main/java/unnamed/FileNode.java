package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;

import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * A node of a FileTreeModel holding one file. The children of a folder are
 * read when first asked for, and read again once the node was marked as not
 * loaded or as stale.
 */
public class FileNode extends DefaultMutableTreeNode {

	private final FileTreeModel model;
	private boolean loaded;
	private boolean stale;

	public FileNode(FileTreeModel model, File file) {
		super(file);
		this.model = model;
	}

	public final boolean isLeaf() {
		File file = (File)getUserObject();
		return file == null || !FileTreeModel.fileSystemViewOf(model).isTraversable(file).booleanValue();
	}

	public final boolean getAllowsChildren() {
		return !isLeaf();
	}

	public final int getChildCount() {
		load();
		return super.getChildCount();
	}

	public final TreeNode getChildAt(int index) {
		load();
		return super.getChildAt(index);
	}

	public final Enumeration children() {
		load();
		return super.children();
	}

	/**
	 * Reads the folder's children as the model shows them: without hidden
	 * files unless asked, folders only unless files are shown, through the
	 * model's filter and in the model's order.
	 */
	private final void load() {
		if (loaded && !stale) return;

		boolean wasStale = loaded && stale;
		loaded = true;
		stale = false;
		removeAllChildren();

		File dir = (File)getUserObject();
		if (isLeaf()) return;

		FileSystemView view = FileTreeModel.fileSystemViewOf(model);
		File[] files = view.getFiles(dir, !FileTreeModel.showHiddenOf(model));
		if (files == null) return;

		ArrayList shown = new ArrayList(files.length);
		File[] accepted = FileTreeModel.filterFiles(model, files);
		for (int i = 0; i < accepted.length; i++) {
			if (FileTreeModel.showFilesOf(model) || view.isTraversable(accepted[i]).booleanValue())
				shown.add(accepted[i]);
		}

		File[] sorted = (File[])shown.toArray(new File[shown.size()]);
		Arrays.sort(sorted, FileTreeModel.getSorter());
		for (int i = 0; i < sorted.length; i++)
			super.insert(new FileNode(model, sorted[i]), i);

		if (wasStale)
			SwingUtilities.invokeLater(new TreeNodeRefresher(this, this));
	}

	public static File getFile(FileNode node) {
		return (File)node.getUserObject();
	}

	public static FileTreeModel getTreeModel(FileNode node) {
		return node.model;
	}

	public static void setLoaded(FileNode node, boolean loaded) {
		node.loaded = loaded;
	}

	public static void setStale(FileNode node, boolean stale) {
		node.stale = stale;
	}
}
