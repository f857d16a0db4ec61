/*
 * Shows a FileChooserPanel2 as a Swing tree of files and keeps that tree in step with the
 * chooser's properties. installUI sets up defaults, icons, a ModeSwitchingTree over a
 * FileTreeModel rooted at the chooser's root directory, and a property listener, and uninstallUI
 * undoes these in reverse order. Chooser property changes reach the private handlers through the
 * static access methods at the end; a handler either resyncs the selection, rebuilds the model, or
 * queues a refresh on the event thread behind a wait cursor. A refresh records the selection and
 * expanded folders as File objects, reloads the model and then restores both. One FileTreeListener
 * instance is shared by every model and tree this object builds.
 */
package unnamed;

import com.renlero.swing.plaf.basic.XBasicLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;
import javax.swing.filechooser.FileView;
import javax.swing.plaf.ComponentUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Overrides the FileTransferUI hooks getFile, setFile, resetFile, refreshFile, containsFile and
 * addFile, and adds the file-list and popup helpers used by the panel.
 */
public class FileChooserTreeUI extends FileTransferUI {
    /**
     * Set by installUI and cleared by uninstallUI, so almost every method here is only usable
     * between those two calls.
     */
    private FileChooserPanel2 chooser;

    /**
     * Wraps the chooser's FileSystemView, or the platform default when the chooser has none; used
     * for the default directory, parent lookup and folder creation.
     */
    private FileSystemViewWrapper fileSystemHandler;

    private FileView fileView;

    /**
     * Written and read only through the static access methods, and cleared on uninstall.
     */
    private FileView customFileView;

    /**
     * Created by installComponents, or lazily by getTree; cleared on uninstall.
     */
    private ModeSwitchingTree tree;

    /**
     * Created on first use by getTreeListener and reused, so the same instance is registered on
     * the tree and on each model.
     */
    private FileTreeListener treeListener;

    private PropertyChangeListener propertyChangeListener;

    /**
     * Built on the first qualifying popup trigger and kept for later ones.
     */
    private JPopupMenu popupMenu;

    /**
     * True only when the show-hidden property value equals Boolean.TRUE; it also decides whether
     * reloaded nodes are invalidated again.
     */
    private boolean showHidden;

    /**
     * Taken from the file system handler at install and again when the file system view changes;
     * getFile returns it.
     */
    private File defaultDirectory;

    private Icon openIcon;

    private Icon closedIcon;

    private Icon fileIcon;

    private Icon folderIcon;

    /**
     * Replaced by each getFileList call; traverseNodes and addLeafName append to whichever list is
     * current.
     */
    private ArrayList fileList;

    /**
     * Lookup keys and texts used by index across the class, filled once when the class loads.
     */
    private static String[] strings;

    static {
        String[] strs = new String[14];
        String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
        for (int n = 0; n < encoded.length; n++) {
            strs[n] = decode(encoded[n]);
        }
        strings = strs;
        // Runs once per class load, before any instance of this UI exists.
        XBasicLookAndFeel.initialize();
    }

    // XOR-decodes a string literal with a repeating five-value key
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 14;
                    break;
                case 1:
                    key = 6;
                    break;
                case 2:
                    key = 99;
                    break;
                case 3:
                    key = 98;
                    break;
                default:
                    key = 76;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interned so that equal decoded texts share one String instance.
        return new String(chars).intern();
    }
    
    /**
     * Opens only on a popup-trigger event while the chooser's selected file exists and is a
     * regular file. The menu is built once, and its component at index 2 is handed over as the
     * plugin menu, so this code depends on the layout that createPopupMenu produces.
     */
    public final void showPopupMenu(final MouseEvent mouseEvent) {
        if (!mouseEvent.isPopupTrigger() || this.chooser.getSelectedFile() == null || !this.chooser.getSelectedFile().isFile()) {
            return;
        }
        if (this.popupMenu == null) {
            this.popupMenu = this.chooser.getActionManager().createPopupMenu(FileChooserTreeUI.strings[13]);
            this.chooser.getActionManager().setPluginMenu((JMenu)this.popupMenu.getComponent(2));
        }
        this.popupMenu.show(mouseEvent.getComponent(), mouseEvent.getX(), mouseEvent.getY());
    }
    
    /**
     * Starts a fresh list on every call and fills it by walking the model depth-first from the
     * root, so the names come out in pre-order.
     */
    public final ArrayList getFileList() {
        this.fileList = new ArrayList();
        this.traverseNodes((TreeNode)this.tree.getModel().getRoot());
        return this.fileList;
    }
    
    /**
     * Records the node itself before its children; the recursion depth equals the depth of the
     * tree.
     */
    public final void traverseNodes(final TreeNode treeNode) {
        this.addLeafName(treeNode);
        if (treeNode.getChildCount() >= 0) {
            final Enumeration children = treeNode.children();
            while (children.hasMoreElements()) {
                final TreeNode treeNode2 = (TreeNode)children.nextElement();
                this.traverseNodes(treeNode2);
            }
        }
    }
    
    /**
     * For a leaf, takes the text of the leaf and of the root and strips the root's text plus one
     * separator character. For example, a root "/tmp" (4 chars) and a leaf "/tmp/a/b.txt" give
     * substring(5) = "a/b.txt". Names ending in either of two excluded suffixes are skipped.
     */
    public final void addLeafName(final TreeNode treeNode) {
        if (treeNode.isLeaf()) {
            final TreePath treePath = new TreePath(((DefaultTreeModel)this.tree.getModel()).getPathToRoot(treeNode));
            String substring = "";
            final String string = String.valueOf(treePath.getPath()[treePath.getPathCount() - 1]);
            final String string2 = String.valueOf(treePath.getPath()[0]);
            substring = string.substring(string2.length() + 1);
            if (!substring.endsWith(FileChooserTreeUI.strings[12]) && !substring.endsWith(FileChooserTreeUI.strings[11])) {
                this.fileList.add(substring);
            }
        }
    }
    
    /**
     * Swing factory: each component gets its own instance, so no UI state is shared between
     * choosers.
     */
    public static ComponentUI createUI(final JComponent jComponent) {
        return new FileChooserTreeUI();
    }
    
    @Override
    public final void installUI(final JComponent component) {
        this.chooser = (FileChooserPanel2)component;
        this.installDefaults(this.chooser);
        this.installIcons(this.chooser);
        this.installComponents(this.chooser);
        this.installListeners(this.chooser);
    }
    
    @Override
    public final void uninstallUI(final JComponent component) {
        this.uninstallListeners(this.chooser);
        this.uninstallComponents(this.chooser);
        this.uninstallIcons(this.chooser);
        this.uninstallDefaults(this.chooser);
        this.chooser = null;
    }
    
    /**
     * The handler has to exist before the default directory can be read; the show-hidden flag
     * comes from a chooser client property.
     */
    private void installDefaults(final FileChooserPanel2 fileComponent) {
        this.fileSystemHandler = this.createFileSystemHandler();
        this.fileView = this.createFileView();
        this.defaultDirectory = this.fileSystemHandler.getDefaultDirectory();
        this.updateShowHidden(fileComponent.getClientProperty(FileChooserTreeUI.strings[2]));
    }
    
    /**
     * The show-hidden flag and the tree listener are left as they are; the listener is cleared by
     * uninstallComponents.
     */
    private void uninstallDefaults(final FileChooserPanel2 fileComponent) {
        this.fileSystemHandler = null;
        this.fileView = null;
        this.customFileView = null;
        this.defaultDirectory = null;
    }
    
    @Override
    public final void installIcons(final FileChooserPanel2 fileComponent) {
        this.openIcon = UIManager.getIcon(FileChooserTreeUI.strings[5]);
        this.closedIcon = UIManager.getIcon(FileChooserTreeUI.strings[8]);
        this.fileIcon = UIManager.getIcon(FileChooserTreeUI.strings[7]);
        this.folderIcon = UIManager.getIcon(FileChooserTreeUI.strings[6]);
    }
    
    @Override
    public final void uninstallIcons(final FileChooserPanel2 fileComponent) {
        this.openIcon = null;
        this.closedIcon = null;
        this.fileIcon = null;
        this.folderIcon = null;
    }
    
    /**
     * The new tree's selection is synced with the chooser before the tree is wrapped in a scroll
     * pane and added under a BorderLayout constraint.
     */
    public final void installComponents(final FileChooserPanel2 fileComponent) {
        fileComponent.setLayout(new BorderLayout());
        this.tree = this.createTree();
        this.updateTreeFiles(this.tree);
        fileComponent.add(new JScrollPane(this.tree), FileChooserTreeUI.strings[0]);
    }
    
    /**
     * Removes every child, including the scroll pane. Dropping the listener makes a later install
     * create a fresh one.
     */
    public final void uninstallComponents(final FileChooserPanel2 fileComponent) {
        fileComponent.removeAll();
        fileComponent.setLayout(null);
        this.tree = null;
        this.treeListener = null;
    }
    
    public final void installListeners(final FileChooserPanel2 fileComponent) {
        this.propertyChangeListener = this.createPropertyListener();
        fileComponent.addPropertyChangeListener(this.propertyChangeListener);
    }
    
    public final void uninstallListeners(final FileChooserPanel2 fileComponent) {
        fileComponent.removePropertyChangeListener(this.propertyChangeListener);
        this.propertyChangeListener = null;
    }
    
    /**
     * The cast holds because every model placed on the tree comes from createTreeModel.
     */
    private FileTreeModel getTreeModel() {
        return (FileTreeModel)this.tree.getModel();
    }
    
    /**
     * In selection mode 1 the chooser's filter is wrapped in a DirectoryFileFilter; in any other
     * mode it is used as is. The shared tree listener is attached here, which is why rebuildModel
     * detaches it from the old model. With showHidden set, the root is invalidated right after
     * creation.
     */
    private TreeModel createTreeModel() {
        final FileTreeModel fileTreeModel = new FileTreeModel(this.getChooserDirectory(), this.chooser.getFileSystemView());
        if (this.chooser.getFileSelectionMode() == 1) {
            fileTreeModel.setFileFilter(this.createFileFilter());
        }
        else {
            fileTreeModel.setFileFilter(this.chooser.getFileFilter());
        }
        fileTreeModel.setShowFiles(this.chooser.isShowFiles());
        fileTreeModel.setShowHidden(this.showHidden);
        fileTreeModel.addTreeModelListener(this.getTreeListener());
        if (this.showHidden) {
            fileTreeModel.invalidateNode((TreeNode)fileTreeModel.getRoot());
        }
        return fileTreeModel;
    }
    
    /**
     * Builds the tree on demand when it is called before installComponents or after uninstall.
     */
    public final ModeSwitchingTree getTree() {
        if (this.tree == null) {
            this.tree = this.createTree();
        }
        return this.tree;
    }
    
    /**
     * The tree stays non-editable, uses the large-model setting and gets the file renderer and
     * editor as its base pair. One listener handles will-expand, expansion, change, property,
     * selection and mouse events. Registering with ToolTipManager is needed for JTree to show the
     * renderer's tooltips.
     */
    public final ModeSwitchingTree createTree() {
        final ModeSwitchingTree newTree = new ModeSwitchingTree(this.createTreeModel());
        newTree.putClientProperty(FileChooserTreeUI.strings[3], FileChooserTreeUI.strings[4]);
        newTree.setEditable(false);
        newTree.setLargeModel(true);
        newTree.setInvokesStopCellEditing(false);
        final TreeCellRenderer renderer = this.createRenderer();
        final TreeCellEditor editor = this.createEditor(renderer);
        newTree.setBaseRenderer(renderer);
        newTree.setBaseEditor(editor);
        this.configureTree(newTree);
        final FileTreeListener listener = this.getTreeListener();
        newTree.addTreeWillExpandListener(listener);
        newTree.addTreeExpansionListener(listener);
        newTree.addChangeListener(listener);
        newTree.addPropertyChangeListener(listener);
        newTree.addTreeSelectionListener(listener);
        newTree.addMouseListener(listener);
        ToolTipManager.sharedInstance().registerComponent(newTree);
        return newTree;
    }
    
    private TreeCellRenderer createRenderer() {
        return new FileTreeCellRenderer2(this);
    }
    
    /**
     * Builds a one-click text-field editor for file names. The focus and action listeners share
     * this UI, and the field's border and font come from UIManager keys.
     */
    private TreeCellEditor createEditor(final TreeCellRenderer treeCellRenderer) {
        final JTextField textField = new JTextField();
        textField.addFocusListener(new EditorFocusListener(this, textField));
        textField.addActionListener(new StopEditingListener(this));
        textField.setBorder(UIManager.getBorder(FileChooserTreeUI.strings[10]));
        textField.setFont(UIManager.getFont(FileChooserTreeUI.strings[9]));
        final DefaultCellEditor fileNameCellEditor = new FileNameCellEditor(this, textField);
        fileNameCellEditor.setClickCountToStart(1);
        return new FileTreeCellEditor2(this, this.tree, (DefaultTreeCellRenderer)treeCellRenderer, fileNameCellEditor);
    }
    
    private void configureTree(final JTree tree) {
        this.updateRootVisible(tree);
        this.updateSelectionMode(tree);
    }
    
    /**
     * A RootNode root is hidden and its children get root handles; any other root is shown without
     * handles.
     */
    private void updateRootVisible(final JTree tree) {
        if (this.getChooserDirectory() instanceof RootNode) {
            tree.setRootVisible(false);
        }
        else {
            tree.setRootVisible(true);
        }
        tree.setShowsRootHandles(!tree.isRootVisible());
    }
    
    /**
     * Pushes the chooser's current selection into the given tree; it is used at install and when
     * the view or filter property changes.
     */
    private void updateTreeFiles(final JTree tree) {
        this.selectFiles(tree, this.chooser.getSelectedFiles(), this.chooser.getSelectedFile());
    }
    
    /**
     * Passes 6 to setSelectionMode4 when multi-selection is enabled, otherwise 1.
     */
    private void updateSelectionMode(final JTree tree) {
        final ModeSwitchingTree modeSwitchingTree = (ModeSwitchingTree)tree;
        if (this.chooser.isMultiSelectionEnabled()) {
            modeSwitchingTree.setSelectionMode4(6);
        }
        else {
            modeSwitchingTree.setSelectionMode4(1);
        }
    }
    
    /**
     * The wait cursor is set at once and the refresh is queued with invokeLater, so it runs on the
     * event dispatch thread after events already pending.
     */
    private void scheduleRefresh() {
        this.showWaitCursor();
        SwingUtilities.invokeLater(new RefreshTask(this));
    }
    
    /**
     * Selection and expanded folders are captured before reload and kept as Files, because after
     * reload they are looked up again with findPath instead of reusing the old paths. Filter and
     * flags are set again as in createTreeModel. The cursor is reset before the hidden-file
     * invalidation pass.
     */
    private void refreshTree() {
        final FileTreeModel treeModel = this.getTreeModel();
        final File[] files = this.chooser.getSelectedFiles();
        final File file = this.chooser.getSelectedFile();
        final File[] expandedFiles = this.getExpandedFiles();
        if (this.chooser.getFileSelectionMode() == 1) {
            treeModel.setFileFilter(this.createFileFilter());
        }
        else {
            treeModel.setFileFilter(this.chooser.getFileFilter());
        }
        treeModel.setShowFiles(this.chooser.isShowFiles());
        treeModel.setShowHidden(this.showHidden);
        treeModel.reload();
        this.selectFiles(this.tree, files, file);
        this.expandPaths(this.toTreePaths(expandedFiles));
        this.clearWaitCursor();
        this.reexpandPaths();
    }
    
    /**
     * Sets the custom selection from the file array, then the single selection path from the lead
     * file; findPath returns null for a file that cannot be resolved.
     */
    private void selectFiles(final JTree tree, final File[] array, final File file) {
        final ModeSwitchingTree modeSwitchingTree = (ModeSwitchingTree)tree;
        modeSwitchingTree.setCustomSelectionPaths(this.toTreePaths(array));
        modeSwitchingTree.setSelectionPath(this.findPath(file));
    }
    
    /**
     * Sets the wait cursor and queues an ExpandTask for the path on the event thread.
     */
    private void scheduleSelection(final TreePath treePath) {
        this.showWaitCursor();
        SwingUtilities.invokeLater(new ExpandTask(this, treePath));
    }
    
    private File[] getExpandedFiles() {
        return this.toFiles(this.getExpandedPaths());
    }
    
    private TreePath[] getExpandedPaths() {
        return this.collectExpandedPaths(new TreePath(this.getTreeModel().getRoot()));
    }
    
    /**
     * Includes the start path only when it is expanded itself. getExpandedDescendants returns null
     * when nothing below is expanded, in which case the result holds at most the start path.
     */
    private TreePath[] collectExpandedPaths(final TreePath treePath) {
        final ArrayList list = new ArrayList();
        if (this.tree.isExpanded(treePath)) {
            list.add(treePath);
        }
        final Enumeration expandedDescendants = this.tree.getExpandedDescendants(treePath);
        if (expandedDescendants != null) {
            while (expandedDescendants.hasMoreElements()) {
                list.add(expandedDescendants.nextElement());
            }
        }
        return (TreePath[])list.toArray(new TreePath[list.size()]);
    }
    
    /**
     * Expands the paths in array order.
     */
    private void expandPaths(final TreePath[] array) {
        for (int i = 0; i < array.length; ++i) {
            this.tree.expandPath(array[i]);
        }
    }
    
    private void reloadNode(final TreePath treePath) {
        // a folder the tree has not loaded has no path and nothing to reload
        if (treePath != null) {
            this.getTreeModel().reload((TreeNode)treePath.getLastPathComponent());
            if (this.showHidden) {
                this.getTreeModel().invalidateNode((TreeNode)treePath.getLastPathComponent());
            }
        }
        // The cursor is reset on both branches, including when there was no path to reload.
        this.clearWaitCursor();
    }
    
    /**
     * Null files and files that cannot be resolved are dropped, so the result can be shorter than
     * the input; for example three files, one null and one unknown, give one path.
     */
    private TreePath[] toTreePaths(final File[] array) {
        final ArrayList list = new ArrayList(array.length);
        for (int i = 0; i < array.length; ++i) {
            final File file = array[i];
            if (file != null) {
                final TreePath path = this.findPath(file);
                if (path != null) {
                    list.add(path);
                }
            }
        }
        return (TreePath[])list.toArray(new TreePath[list.size()]);
    }
    
    /**
     * Callers treat a null result as a file that is not in the tree.
     */
    public final TreePath findPath(final File file) {
        return this.getTreeModel().pathTo(file);
    }
    
    /**
     * A null array gives null, and each null path maps to a null entry, so the output always has
     * the input's length.
     */
    private File[] toFiles(final TreePath[] array) {
        if (array != null) {
            final File[] array2 = new File[array.length];
            for (int i = 0; i < array.length; ++i) {
                array2[i] = this.pathToFile(array[i]);
            }
            return array2;
        }
        return null;
    }
    
    private File[] getSelectedFiles() {
        return this.toFiles(this.tree.getCustomSelectionPaths());
    }
    
    /**
     * Relies on each node being a DefaultMutableTreeNode whose user object is a File.
     */
    private File pathToFile(final TreePath treePath) {
        if (treePath != null) {
            return (File)((DefaultMutableTreeNode)treePath.getLastPathComponent()).getUserObject();
        }
        return null;
    }
    
    private File getSelectedFile() {
        return this.pathToFile(this.tree.getSelectionPath());
    }
    
    private void clearWaitCursor() {
        this.tree.setCursor(Cursor.getDefaultCursor());
    }
    
    /**
     * Predefined cursor 3 is AWT's wait cursor; clearWaitCursor puts back the default.
     */
    private void showWaitCursor() {
        this.tree.setCursor(Cursor.getPredefinedCursor(3));
    }
    
    /**
     * Falls back to the platform FileSystemView when the chooser supplies none.
     */
    private FileSystemViewWrapper createFileSystemHandler() {
        FileSystemView fileSystemView = this.chooser.getFileSystemView();
        if (fileSystemView == null) {
            fileSystemView = FileSystemView.getFileSystemView();
        }
        return new FileSystemViewWrapper(this, fileSystemView);
    }
    
    private FileView createFileView() {
        return new CachingFileView(this);
    }
    
    private FileView getFileView() {
        return this.fileView;
    }
    
    /**
     * Returns the stored default directory; the panel argument is not used.
     */
    @Override
    public final File getFile(final FileChooserPanel2 fileComponent) {
        return this.defaultDirectory;
    }
    
    private File getChooserDirectory() {
        return this.chooser.getRootDir();
    }
    
    /**
     * Files not in the tree are ignored; otherwise expansion and selection are deferred to the
     * event thread.
     */
    @Override
    public final void setFile(final FileChooserPanel2 fileComponent, final File file) {
        final TreePath path = this.findPath(file);
        if (path == null) {
            return;
        }
        this.scheduleSelection(path);
    }
    
    @Override
    public final void resetFile(final FileChooserPanel2 fileComponent) {
        this.scheduleRefresh();
    }
    
    /**
     * Creates a new folder inside the selected directory, or inside the parent of a selected file;
     * for example, with /home/u/a.txt selected the folder goes into /home/u. The parent node is
     * reloaded so that the folder gets a path, and then its name is opened for editing. With no
     * selection nothing happens, and an IOException is only printed to stderr.
     */
    @Override
    public final void refreshFile(final FileChooserPanel2 fileComponent) {
        File file = fileComponent.getSelectedFile();
        if (file != null) {
            if (!file.isDirectory()) {
                file = this.fileSystemHandler.getParentDirectory(file);
            }
            try {
                final File newFolder = this.fileSystemHandler.createNewFolder(file);
                this.reloadNode(this.findPath(file));
                final TreePath path = this.findPath(newFolder);
                if (path != null) {
                    this.tree.startEditingAtPath(path);
                }
            }
            catch (IOException ex) {
                System.err.println(new StringBuffer(FileChooserTreeUI.strings[1]).append(ex).toString());
            }
        }
    }
    
    /**
     * Delegates to the handler's isFileSystem check.
     */
    @Override
    public final boolean containsFile(final FileChooserPanel2 fileComponent, final File file) {
        return this.fileSystemHandler.isFileSystem(file);
    }
    
    /**
     * Scrolls the file's path into view when a tree exists.
     */
    @Override
    public final void addFile(final FileChooserPanel2 fileComponent, final File file) {
        final TreePath path = this.findPath(file);
        if (this.tree != null) {
            this.tree.scrollPathToVisible(path);
        }
    }
    
    private FileFilter createFileFilter() {
        return new DirectoryFileFilter(this.chooser.getFileFilter());
    }
    
    /**
     * Changes to the view and to the filter only resync the selection; they do not reload the
     * model.
     */
    private void onViewChanged(final PropertyChangeEvent propertyChangeEvent) {
        this.updateTreeFiles(this.tree);
    }
    
    private void onFileFilterChanged(final PropertyChangeEvent propertyChangeEvent) {
        this.updateTreeFiles(this.tree);
    }
    
    private void onDirectoryChange(final PropertyChangeEvent propertyChangeEvent) {
        this.scheduleRefresh();
    }
    
    private void onTreeRebuild(final PropertyChangeEvent propertyChangeEvent) {
        this.rebuildModel();
    }
    
    /**
     * Only an explicit Boolean.FALSE clears the chooser's files; null or TRUE keeps them. The
     * selection mode is updated in every case.
     */
    private void onSelectionCleared(final PropertyChangeEvent propertyChangeEvent) {
        if (Boolean.FALSE.equals(propertyChangeEvent.getNewValue())) {
            this.chooser.setSelectedFiles((File[])null);
        }
        this.updateSelectionMode(this.tree);
    }
    
    /**
     * The cast holds because createFileView always returns a CachingFileView. The icon cache is
     * cleared and the default directory read again before the model is rebuilt.
     */
    private void onFileSystemViewChanged(final PropertyChangeEvent propertyChangeEvent) {
        final FileSystemView fileSystemView = (FileSystemView)propertyChangeEvent.getNewValue();
        ((CachingFileView)this.fileView).clearCache();
        this.defaultDirectory = this.fileSystemHandler.getDefaultDirectory();
        this.rebuildModel();
    }
    
    /**
     * The shared listener is detached from the old model before the swap, so it no longer receives
     * that model's events. The selection is cleared because old paths refer to discarded nodes,
     * and root visibility is recomputed for the new root.
     */
    private void rebuildModel() {
        this.tree.getModel().removeTreeModelListener(this.getTreeListener());
        this.tree.setModel(this.createTreeModel());
        this.tree.clearSelection();
        this.updateRootVisible(this.tree);
    }
    
    /**
     * Relayout and repaint only, with no change to the model.
     */
    private void onLayoutChanged(final PropertyChangeEvent propertyChangeEvent) {
        this.tree.revalidate();
        this.tree.repaint();
    }
    
    private void onRefreshRequested(final PropertyChangeEvent propertyChangeEvent) {
        this.scheduleRefresh();
    }
    
    private void onDirectoryRefresh(final PropertyChangeEvent propertyChangeEvent) {
        this.scheduleRefresh();
    }
    
    /**
     * Does nothing unless showHidden is set; otherwise each currently expanded node is invalidated
     * in the model.
     */
    private void reexpandPaths() {
        if (this.showHidden) {
            final TreePath[] expandedPaths = this.getExpandedPaths();
            for (int i = 0; i < expandedPaths.length; ++i) {
                final TreeNode treeNode = (TreeNode)expandedPaths[i].getLastPathComponent();
                this.getTreeModel().invalidateNode(treeNode);
            }
        }
    }
    
    /**
     * Updates the model flag without a full reload and then invalidates only the expanded nodes.
     */
    private void onShowHiddenChanged(final PropertyChangeEvent propertyChangeEvent) {
        this.updateShowHidden(propertyChangeEvent.getNewValue());
        this.getTreeModel().setShowHidden(this.showHidden);
        this.reexpandPaths();
    }
    
    /**
     * Anything other than Boolean.TRUE, including null or the string "true", leaves the flag
     * false.
     */
    private void updateShowHidden(final Object o) {
        if (o != null && o.equals(Boolean.TRUE)) {
            this.showHidden = true;
        }
        else {
            this.showHidden = false;
        }
    }
    
    private PropertyChangeListener createPropertyListener() {
        return new PropertyListenerImpl(this);
    }
    
    /**
     * Lazily creates the single listener shared by trees and models.
     */
    private FileTreeListener getTreeListener() {
        if (this.treeListener == null) {
            this.treeListener = new FileTreeListener(this);
        }
        return this.treeListener;
    }
    
    /**
     * Static bridges that let the helper listener, task, renderer and editor classes reach private
     * members of this UI.
     */
    public static void accessShowWaitCursor(final FileChooserTreeUI fileChooserTreeUI) {
        fileChooserTreeUI.showWaitCursor();
    }
    
    public static FileTreeModel accessTreeModel(final FileChooserTreeUI fileChooserTreeUI) {
        return fileChooserTreeUI.getTreeModel();
    }
    
    public static void accessClearWaitCursor(final FileChooserTreeUI fileChooserTreeUI) {
        fileChooserTreeUI.clearWaitCursor();
    }
    
    public static FileChooserPanel2 accessChooser(final FileChooserTreeUI fileChooserTreeUI) {
        return fileChooserTreeUI.chooser;
    }
    
    public static File[] accessSelectedFiles(final FileChooserTreeUI fileChooserTreeUI) {
        return fileChooserTreeUI.getSelectedFiles();
    }
    
    public static void accessUpdateTreeFiles(final FileChooserTreeUI fileChooserTreeUI, final JTree tree) {
        fileChooserTreeUI.updateTreeFiles(tree);
    }
    
    public static ModeSwitchingTree accessTree(final FileChooserTreeUI fileChooserTreeUI) {
        return fileChooserTreeUI.tree;
    }
    
    public static boolean accessShowHidden(final FileChooserTreeUI fileChooserTreeUI) {
        return fileChooserTreeUI.showHidden;
    }
    
    public static File accessSelectedFile(final FileChooserTreeUI fileChooserTreeUI) {
        return fileChooserTreeUI.getSelectedFile();
    }
    
    public static Icon accessFileIcon(final FileChooserTreeUI fileChooserTreeUI) {
        return fileChooserTreeUI.fileIcon;
    }
    
    public static Icon accessFolderIcon(final FileChooserTreeUI fileChooserTreeUI) {
        return fileChooserTreeUI.folderIcon;
    }
    
    public static File accessChooserDirectory(final FileChooserTreeUI fileChooserTreeUI) {
        return fileChooserTreeUI.getChooserDirectory();
    }
    
    public static FileSystemViewWrapper accessFileSystemHandler(final FileChooserTreeUI fileChooserTreeUI) {
        return fileChooserTreeUI.fileSystemHandler;
    }
    
    public static FileView accessCustomFileView(final FileChooserTreeUI fileChooserTreeUI) {
        return fileChooserTreeUI.customFileView;
    }
    
    /**
     * Sets the custom view that uninstallDefaults later clears.
     */
    public static void accessSetCustomFileView(final FileChooserTreeUI fileChooserTreeUI, final FileView customFileView) {
        fileChooserTreeUI.customFileView = customFileView;
    }
    
    public static Icon accessOpenIcon(final FileChooserTreeUI fileChooserTreeUI) {
        return fileChooserTreeUI.openIcon;
    }
    
    public static Icon accessClosedIcon(final FileChooserTreeUI fileChooserTreeUI) {
        return fileChooserTreeUI.closedIcon;
    }
    
    public static void accessOnViewChanged(final FileChooserTreeUI fileChooserTreeUI, final PropertyChangeEvent propertyChangeEvent) {
        fileChooserTreeUI.onViewChanged(propertyChangeEvent);
    }
    
    public static void accessOnFileFilterChanged(final FileChooserTreeUI fileChooserTreeUI, final PropertyChangeEvent propertyChangeEvent) {
        fileChooserTreeUI.onFileFilterChanged(propertyChangeEvent);
    }
    
    public static void accessOnTreeRebuild(final FileChooserTreeUI fileChooserTreeUI, final PropertyChangeEvent propertyChangeEvent) {
        fileChooserTreeUI.onTreeRebuild(propertyChangeEvent);
    }
    
    public static void accessOnSelectionCleared(final FileChooserTreeUI fileChooserTreeUI, final PropertyChangeEvent propertyChangeEvent) {
        fileChooserTreeUI.onSelectionCleared(propertyChangeEvent);
    }
    
    public static void accessOnFileSystemViewChanged(final FileChooserTreeUI fileChooserTreeUI, final PropertyChangeEvent propertyChangeEvent) {
        fileChooserTreeUI.onFileSystemViewChanged(propertyChangeEvent);
    }
    
    public static void accessOnLayoutChanged(final FileChooserTreeUI fileChooserTreeUI, final PropertyChangeEvent propertyChangeEvent) {
        fileChooserTreeUI.onLayoutChanged(propertyChangeEvent);
    }
    
    public static void accessOnDirectoryRefresh(final FileChooserTreeUI fileChooserTreeUI, final PropertyChangeEvent propertyChangeEvent) {
        fileChooserTreeUI.onDirectoryRefresh(propertyChangeEvent);
    }
    
    public static void accessOnRefreshRequested(final FileChooserTreeUI fileChooserTreeUI, final PropertyChangeEvent propertyChangeEvent) {
        fileChooserTreeUI.onRefreshRequested(propertyChangeEvent);
    }
    
    public static void accessOnDirectoryChange(final FileChooserTreeUI fileChooserTreeUI, final PropertyChangeEvent propertyChangeEvent) {
        fileChooserTreeUI.onDirectoryChange(propertyChangeEvent);
    }
    
    public static void accessOnShowHiddenChanged(final FileChooserTreeUI fileChooserTreeUI, final PropertyChangeEvent propertyChangeEvent) {
        fileChooserTreeUI.onShowHiddenChanged(propertyChangeEvent);
    }
    
    public static FileView accessFileView(final FileChooserTreeUI fileChooserTreeUI) {
        return fileChooserTreeUI.getFileView();
    }
    
    /**
     * Bridge that queued refresh work calls to run refreshTree.
     */
    public static void accessRefreshTree(final FileChooserTreeUI fileChooserTreeUI) {
        fileChooserTreeUI.refreshTree();
    }
    
    /**
     * Bridge for reloadNode; a null path only resets the cursor.
     */
    public static void accessReloadNode(final FileChooserTreeUI fileChooserTreeUI, final TreePath treePath) {
        fileChooserTreeUI.reloadNode(treePath);
    }
}
