/*
 * Tree cell editor for nodes wrapping File objects that replaces the editing icon with the one the
 * owning chooser's file view gives for that file.
 */
package unnamed;

import java.awt.Component;
import java.io.File;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellEditor;

public final class FileTreeCellEditor2 extends DefaultTreeCellEditor
{
	public final FileChooserTreeUI owner;

	public FileTreeCellEditor2(FileChooserTreeUI owner, JTree tree, DefaultTreeCellRenderer renderer, TreeCellEditor editor)
	{
		super(tree, renderer, editor);
		this.owner = owner;
	}

	public final Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row)
	{
		// The superclass call must come first: it prepares editingContainer, and editingIcon is
		// overwritten only afterwards so the file's icon wins.
		super.getTreeCellEditorComponent(tree, value, isSelected, expanded, leaf, row);
		// value must be a DefaultMutableTreeNode holding a File, or these casts throw
		// ClassCastException.
		File file = (File)((DefaultMutableTreeNode)value).getUserObject();
		this.editingIcon = FileChooserTreeUI.accessFileView(this.owner).getIcon(file);
		return this.editingContainer;
	}
}
