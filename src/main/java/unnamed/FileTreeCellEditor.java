package unnamed;

import java.awt.Component;
import java.io.File;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellEditor;

/**
 * A tree cell editor for file nodes that shows the file's icon,
 * taken from the browser's file view, while editing.
 */
final public class FileTreeCellEditor extends DefaultTreeCellEditor {

	final public FileBrowser host;

	public FileTreeCellEditor(
		FileBrowser host,
		final JTree o, 
		final DefaultTreeCellRenderer r, 
		final TreeCellEditor e) {
		super(o, r, e);
		this.host = host;
	}

	public final Component getTreeCellEditorComponent(
		final JTree tree, 
		final Object value,
		final boolean isSelected, 
		final boolean expanded, 
		final boolean leaf, 
		final int row) {

		super.getTreeCellEditorComponent(
			tree, 
			value, 
			isSelected, 
			expanded, 
			leaf, 
			row);

		final DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
		final File file = (File)node.getUserObject();

		this.editingIcon = FileBrowser.getFileViewOf(this.host).getIcon(file);

		return this.editingContainer;
	}

} // end class FileTreeCellEditor

/* EOF */
