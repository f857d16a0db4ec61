package unnamed;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.Arrays;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import com.renlero.halo.gui.Halo;

/**
 * The tree of the files under a root folder (the extracted archive). Mouse
 * events on the tree reach this panel's listeners with the panel as their
 * source; a double click on a file opens its strings (Halo's translate).
 */
public class FileChooserPanel2 extends JPanel {

	private final JTree tree = new JTree(new DefaultTreeModel(null));

	private File rootDir;

	private Halo halo;

	public FileChooserPanel2(String path) {
		super(new BorderLayout());
		add(new JScrollPane(tree));
		tree.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				forward(e);
			}

			public void mouseReleased(MouseEvent e) {
				forward(e);
			}

			public void mouseClicked(MouseEvent e) {
				forward(e);
				if (halo != null && e.getClickCount() == 2 && getSelectedFile() != null && getSelectedFile().isFile())
					halo.doTranslate();
			}
		});
		if (path != null)
			setRootDir(new File(path));
	}

	private void forward(MouseEvent e) {
		MouseEvent event = new MouseEvent(this, e.getID(), e.getWhen(), e.getModifiers(), e.getX(), e.getY(),
				e.getClickCount(), e.isPopupTrigger(), e.getButton());
		MouseListener[] listeners = getMouseListeners();
		for (int i = 0; i < listeners.length; i++) {
			if (e.getID() == MouseEvent.MOUSE_PRESSED)
				listeners[i].mousePressed(event);
			else if (e.getID() == MouseEvent.MOUSE_RELEASED)
				listeners[i].mouseReleased(event);
			else
				listeners[i].mouseClicked(event);
		}
	}

	public final void setHalo(Halo halo) {
		this.halo = halo;
	}

	/** Shows the files under the folder. */
	public final void setRootDir(File dir) {
		rootDir = dir;
		((DefaultTreeModel) tree.getModel()).setRoot(createNode(dir));
	}

	private static DefaultMutableTreeNode createNode(File file) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(file) {
			public String toString() {
				return ((File) getUserObject()).getName();
			}
		};
		File[] files = file.listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (int i = 0; i < files.length; i++)
				node.add(createNode(files[i]));
		}
		return node;
	}

	public final File getRootDir() {
		return rootDir;
	}

	/** The file (or folder) selected in the tree, or null. */
	public final File getSelectedFile() {
		TreePath path = tree.getSelectionPath();
		return path == null ? null : (File) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
	}
}
