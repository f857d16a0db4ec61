/*
 * Renders tree nodes that hold File user objects, taking each icon and text from the owner's
 * FileView when one is set and otherwise leaving the default renderer's output.
 */
package unnamed;

import java.awt.Component;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class FileTreeCellRenderer extends DefaultTreeCellRenderer {

    public final FileBrowser owner;

    public final Component getTreeCellRendererComponent(JTree jtree, Object obj,
                                                        boolean flag, boolean flag1, boolean flag2,
                                                        int i, boolean flag3) {
        // Requires a DefaultMutableTreeNode whose user object is a File; any other node throws
        // ClassCastException.
        File file = (File) ((DefaultMutableTreeNode) obj).getUserObject();
        if (FileBrowser.getFileViewOf(owner) != null) {
            Icon icon = FileBrowser.getFileViewOf(owner).getIcon(file);
            // The icons are set before the super call because that call picks the leaf, open or
            // closed icon.
            setLeafIcon(icon);
            setClosedIcon(icon);
            setOpenIcon(icon);
        }
        super.getTreeCellRendererComponent(jtree, obj, flag, flag1, flag2, i, flag3);
        if (FileBrowser.getFileViewOf(owner) != null) {
            String s = FileBrowser.getFileViewOf(owner).getName(file);
            // The text is set after the super call because that call overwrites it with the
            // value's string form.
            setText(s);
            setToolTipText(s);
        }
        return this;
    }

    public FileTreeCellRenderer(FileBrowser xmlbrowser) {
        owner = xmlbrowser;
    }
}
