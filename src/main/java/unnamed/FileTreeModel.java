package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;

import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * 
 * <p>
 * A TreeModel of file nodes below a root file. It may be configured
 * with a file filter and with flags for showing files and hidden files.
 * </p>
 */

public class FileTreeModel extends DefaultTreeModel implements Reloadable {

	private FileSystemView    fileSystemView = FileSystemView.getFileSystemView();
	private FileFilter        fileFilter;
	private boolean	          showFiles;
	private boolean	          showHidden;

	/**
	 * Create a model rooted at the supplied file, using the system's
	 * default file system view.
	 */
	public FileTreeModel(File file) {
   this(file, null);
	}

	/**
	 * Create a new FileTreeModel layered upon the supplied file
	 * system view. If null is supplied, the system default is kept.
	 */
	public FileTreeModel(File path, FileSystemView view) {

		super(new DefaultMutableTreeNode());

		setRoot(new FileNode(this, path));

		if (view != null) {
			this.fileSystemView = view;
		}
	}

	/**
	 * Override the value of the files flag. The tree is reloaded if the
	 * value changes.
	 */
	public final void setShowFiles(boolean newState) {
		final boolean oldState = this.showFiles;
		this.showFiles = newState;
		if (oldState != this.showFiles) reload();
	}

	/**
	 * Retrieve the value of the files flag.
	 */
	public final boolean getShowFiles() {
		return this.showFiles;
	}

	public final void setFileFilter(FileFilter newFilter) {
		final FileFilter oldFilter = this.fileFilter;
		this.fileFilter = newFilter;
		if (oldFilter != this.fileFilter) reload();
	}

	public final FileFilter getFileFilter() {
		return this.fileFilter;
	}

	/**
	 * Set the hidden file flag. The tree is not reloaded.
	 */
	public final void setShowHidden(boolean newState) {
		this.showHidden = newState;
	}

	/**
	 * Determine the value of the hidden file flag.
	 */

	public final boolean getShowHidden() {
		return this.showHidden;
	}

	/**
	 * Overridden to replace the node's file, or to rename it when a
	 * string is supplied.
	 */
	public final void valueForPathChanged(TreePath path, Object o) {

		TreeNode node = (TreeNode)path.getLastPathComponent();

		if (node instanceof FileNode) {
			
			FileNode      fn = (FileNode)node;
			File          oldFile = (File)fn.getUserObject();
			File          newFile = oldFile;

			if (o instanceof File) {
				newFile = (File)o;
			} else if (o instanceof String) {

				// rename supplied file
				File target = new File(oldFile.getParent(), (String)o);

				if (oldFile.renameTo(target)) {
					newFile = target;
				}
			}
			
			fn.setUserObject(newFile);
			FileNode.setLoaded(fn, false);
		}

		nodeChanged(node);
	}

	public final void reload(TreeNode node) {
		
		if (node instanceof FileNode) {
			FileNode fn = (FileNode)node;
			FileNode.setLoaded(fn, false);
		}

		super.reload(node);
	}

	/**
	 * Read the node's children now if they are not read yet or are stale.
	 */
	public final void loadChildren(TreeNode node) {
		node.getChildCount();
	}

	/**
	 * Mark this node as stale.
	 */
	public final void invalidateNode(TreeNode node) {
		if (node instanceof FileNode) {
			FileNode.setStale((FileNode)node, true);
		}
	}

	/**
	 * Return the path of nodes from the root to the supplied file, or
	 * null if no such path is found.
	 */
	public final TreePath pathTo(File target) {
		
		if (getRoot() instanceof FileNode) {

			FileNode aNode = (FileNode)getRoot();
			File     root  = FileNode.getFile(aNode);

			if (root == null || target == null) return null;

			LinkedList pathToTarget = new LinkedList();
			
			while(target != null && !target.equals(root)) {
				pathToTarget.add(0, target);
				target = fileSystemView.getParentDirectory(target);
			}

			boolean matched = false;
			LinkedList pathToNode = new LinkedList();

			pathToNode.add(aNode);

			while (!pathToTarget.isEmpty()) {
				File matchFile = (File)pathToTarget.get(0);
				for (int i = 0, maxCount = aNode.getChildCount(); 
					i < maxCount; ++i) {
					FileNode child = (FileNode)aNode.getChildAt(i);
					matched = FileNode.getFile(child).equals(matchFile);
					if (matched) {
						pathToTarget.remove(0);
						pathToNode.add(child);
						aNode = child;
						break;
					}
				}
				if (!matched) return null;
				matched = false;
			}

			return new TreePath(pathToNode.toArray());
		}

		return null;
	}

	/**
	 * Return the files accepted by the file filter, or the supplied
	 * array itself if there is no filter.
	 */
	final private File[] filter(File[] content) {

		if (this.fileFilter == null) return content;

		final ArrayList filtered = new ArrayList(content.length);

		for (int i = 0; i < content.length; ++i)
			if (this.fileFilter.accept(content[i]))
				filtered.add(content[i]);

		return (File[])filtered.toArray(new File[filtered.size()]);
	}

	private static Comparator sorter = Sorters.FILE_ORDER;

	public static FileSystemView fileSystemViewOf(FileTreeModel m) {
		return m.fileSystemView;
	}

	public static boolean showFilesOf(FileTreeModel m) {
		return m.showFiles;
	}

	public static File[] filterFiles(FileTreeModel m, File[] f) {
		return m.filter(f);
	}

	public static Comparator getSorter() {
		return sorter;
	}

	public static boolean showHiddenOf(FileTreeModel m) {
		return m.showHidden;
	}

}

/* EOF */
