package unnamed;

import java.awt.Component;
import java.io.File;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Edits a file's name in the file tree's text field; the model renames the
 * file to the text entered.
 */
public final class FileNameCellEditor extends DefaultCellEditor {

    public final FileChooserTreeUI owner;

    public FileNameCellEditor(FileChooserTreeUI owner, JTextField field) {
        super(field);
        this.owner = owner;
    }

    public final Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row) {
        File file = (File) ((DefaultMutableTreeNode) value).getUserObject();
        return super.getTreeCellEditorComponent(tree, file.getName(), isSelected, expanded, leaf, row);
    }
}
