/*
 * Connects a JTree of files to the file chooser reached through tUI. Expanding a node loads its
 * children, with a wait cursor from just before the expansion until it completes. Tree selection,
 * model changes, and mouse presses or releases push a node's File into the chooser's selection.
 * Every handler goes through static access methods on FileChooserTreeUI, passing the tUI held in
 * the one field. A ChangeEvent copies the multi-file selection to the chooser, and a change to
 * either of two property names refreshes the tree's files.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JTree;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class FileTreeListener implements TreeWillExpandListener, TreeExpansionListener, ChangeListener, PropertyChangeListener, TreeModelListener, TreeSelectionListener, MouseListener {

    /**
     * The UI whose tree, model, chooser and flags every handler reads; it is set once, in the
     * constructor.
     */
    public final FileChooserTreeUI tUI;
    /**
     * The two property names that propertyChange reacts to, decoded at class load.
     */
    private static String[] propertyNames;

    static {
        String[] sub = new String[2];
        sub[0] = decode("".toCharArray());
        sub[1] = decode("".toCharArray());
        FileTreeListener.propertyNames = sub;
    }

    // XOR-decodes an obfuscated string constant
    private static String decode(final char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 66;
                    break;
                case 1:
                    key = 28;
                    break;
                case 2:
                    key = 14;
                    break;
                case 3:
                    key = 69;
                    break;
                default:
                    key = 44;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public void treeWillExpand(final TreeExpansionEvent e) throws ExpandVetoException {
        // Shows the wait cursor, which treeExpanded clears, then loads the children of the
        // expanding node so they exist before the tree shows them.
        FileChooserTreeUI.accessShowWaitCursor(this.tUI);
        final TreePath path = e.getPath();
        FileChooserTreeUI.accessTreeModel(this.tUI).loadChildren((TreeNode) path.getLastPathComponent());
    }

    @Override
    public void treeWillCollapse(final TreeExpansionEvent e) throws ExpandVetoException {
    }

    @Override
    public void treeExpanded(final TreeExpansionEvent e) {
        // Ends the wait started in treeWillExpand.
        FileChooserTreeUI.accessClearWaitCursor(this.tUI);
    }

    @Override
    public void treeCollapsed(final TreeExpansionEvent e) {
    }

    @Override
    public void stateChanged(final ChangeEvent e) {
        // Copies the UI's multi-file selection into the chooser on each change event.
        FileChooserTreeUI.accessChooser(this.tUI).setSelectedFiles(FileChooserTreeUI.accessSelectedFiles(this.tUI));
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        final String prop = evt.getPropertyName();
        // Uses reference comparison, so it matches only when the event carries the same String
        // instance. That holds for interned names such as literals, since propertyNames are
        // interned too.
        if (prop == FileTreeListener.propertyNames[1] || prop == FileTreeListener.propertyNames[0]) {
            final JTree tree = (JTree) evt.getSource();
            FileChooserTreeUI.accessUpdateTreeFiles(this.tUI, tree);
        }
    }

    @Override
    public void treeNodesChanged(final TreeModelEvent e) {
        // Finds the first changed child that is selected in the tree. If the chooser holds a
        // different, non-null file, it makes the child's File the selection, reloading the child's
        // children first when showHidden is on. It returns after that first selected child either
        // way.
        final TreePath tp = e.getTreePath();
        final Object[] kids = e.getChildren();
        // Null children means the root itself changed, so there is no child path to check.
        if (kids == null) {
            return;
        }
        for (final Object kid : kids) {
            final DefaultMutableTreeNode child = (DefaultMutableTreeNode) kid;
            final TreePath ctp = tp.pathByAddingChild(child);
            if (FileChooserTreeUI.accessTree(this.tUI).isPathSelected(ctp)) {
                final File currentDirectory = FileChooserTreeUI.accessChooser(this.tUI).getSelectedFile();
                final File dir = (File) child.getUserObject();
                // A null chooser selection skips the update here, unlike the mouse handlers.
                if (currentDirectory != null && !currentDirectory.equals(dir)) {
                    if (FileChooserTreeUI.accessShowHidden(this.tUI)) {
                        FileChooserTreeUI.accessTreeModel(this.tUI).loadChildren(child);
                    }
                    FileChooserTreeUI.accessChooser(this.tUI).setSelectedFile(dir);
                }
                return;
            }
        }
    }

    @Override
    public void treeNodesInserted(final TreeModelEvent e) {
    }

    @Override
    public void treeNodesRemoved(final TreeModelEvent e) {
    }

    @Override
    public void treeStructureChanged(final TreeModelEvent e) {
    }

    @Override
    public void valueChanged(final TreeSelectionEvent e) {
        // Each selection change overwrites the chooser's single selected file with the UI's.
        FileChooserTreeUI.accessChooser(this.tUI).setSelectedFile(FileChooserTreeUI.accessSelectedFile(this.tUI));
    }

    public FileTreeListener(final FileChooserTreeUI tUI) {
        this.tUI = tUI;
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
    }

    /**
     * Ignores points that are not on any row. Otherwise it makes the row's File the chooser's
     * selection if it differs, reloading its children first when showHidden is on, and then passes
     * the event to showPopupMenu.
     */
    @Override
    public void mousePressed(final MouseEvent e) {
        final JTree tree = (JTree) e.getSource();
        final TreePath tp = tree.getPathForLocation(e.getPoint().x, e.getPoint().y);
        if (tp == null) {
            return;
        }
        final DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) tp.getLastPathComponent();
        final File currentDirectory = FileChooserTreeUI.accessChooser(this.tUI).getSelectedFile();
        final File dir = (File) selectedNode.getUserObject();
        // equals with a null currentDirectory is false, so an empty chooser selection is always
        // replaced.
        if (!dir.equals(currentDirectory)) {
            if (FileChooserTreeUI.accessShowHidden(this.tUI)) {
                FileChooserTreeUI.accessTreeModel(this.tUI).loadChildren(selectedNode);
            }
            FileChooserTreeUI.accessChooser(this.tUI).setSelectedFile(dir);
        }
        this.tUI.showPopupMenu(e);
    }

    /**
     * Repeats mousePressed, so release runs the same sync and popup call as press.
     */
    @Override
    public void mouseReleased(final MouseEvent e) {
        final JTree tree = (JTree) e.getSource();
        final TreePath tp = tree.getPathForLocation(e.getPoint().x, e.getPoint().y);
        if (tp == null) {
            return;
        }
        final DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) tp.getLastPathComponent();
        final File currentDirectory = FileChooserTreeUI.accessChooser(this.tUI).getSelectedFile();
        final File dir = (File) selectedNode.getUserObject();
        if (!dir.equals(currentDirectory)) {
            if (FileChooserTreeUI.accessShowHidden(this.tUI)) {
                FileChooserTreeUI.accessTreeModel(this.tUI).loadChildren(selectedNode);
            }
            FileChooserTreeUI.accessChooser(this.tUI).setSelectedFile(dir);
        }
        this.tUI.showPopupMenu(e);
    }

    @Override
    public void mouseEntered(final MouseEvent e) {
    }

    @Override
    public void mouseExited(final MouseEvent e) {
    }
}
