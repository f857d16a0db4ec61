package unnamed;

import com.renlero.swing.plaf.basic.XBasicLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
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
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

// ~FIELDS
public class FileBrowser extends FileTransferUI
{
    // icons and display state
    private boolean              expandAll;
    private Icon                 computerIcon             = null;
    private Icon                 hardDriveIcon            = null;
    private Icon                 floppyDriveIcon          = null;
    private Icon                 folderIcon               = null;
    private Icon                 fileIcon                 = null;

    // state
    private FileChooser          fileChooser;
    private PropertyChangeListener propertyListener         = null;
    private FileSystemViewWrapper fileSystemHandler;
    private FileView             fileView;
    private FileView             userFileView;
    private File                 defaultDirectory;

    private ModeSwitchingTree    tree;
    private TreeListener         treeListener;


    // UI keys and messages, decoded once at class load
    private final static String[] stringTable;
    static {
        String[]            table = { ""
                ,""
                ,""
                ,""
                ,""
                ,""
                ,""
                ,""
                ,""
                ,""
                ,""
                ,""
        };

        for ( int i = 0; i < table.length; i++ )
        {
            char[] chars = table[i].toCharArray();
            // XOR with a repeating five-value key
            for ( int j = 0; j < chars.length; j++ )
            {
                int key;
                switch ( j % 5 )
                {
                    case 0:
                        key = 62;
                        break;
                    case 1:
                        key = 68;
                        break;
                    case 2:
                        key = 106;
                        break;
                    case 3:
                        key = 104;
                        break;
                    default:
                        key = 22;
                        break;
                }
                chars[j] = (char) (chars[j] ^ key);
            }
            table[i] = new String(chars).intern();
        }

        stringTable = table;
        XBasicLookAndFeel.initialize();
    }

    // ~CONSTRUCTORS
    // (no-arg constructor is implicitly defined)


// ~FACTORY METHODS
    /**
     * Creates a new UI delegate for the given component.
     * @param c
     * @return a <code>ComponentUI</code> instance of the appropriate type
     */
    public static ComponentUI createUI(final JComponent c)
    {
        return new FileBrowser();
    }


// ~INSTALL METHODS
    public final void installUI(final JComponent c)
    {
        this.fileChooser = (FileChooser)c;

        installState(fileChooser);

        installIcons(fileChooser);
        installComponents(fileChooser);

        installListeners(fileChooser);
    }


// ~UNINSTALL METHODS
    public final void uninstallUI(final JComponent c)
    {
        uninstallListeners(fileChooser);
        uninstallComponents(fileChooser);
        uninstallIcons(fileChooser);
        uninstallState(fileChooser);

        this.fileChooser = null;
    }


// ~INTERNAL INSTALL/UNINSTALL
    /**
     * This will be called to install the state instance variables of this
     * plug-able look and feel object.  This method is called from the
     * <code>installUI</code> method.
     *
     * @param fileChooser
     */
    private final void installState(final FileChooser fileChooser)
    {
        // stuff needed for creating TreeModels
        this.fileSystemHandler = createFileSystemHandler();
        this.fileView          = createFileView();

        // stuff needed for tree interaction
        this.defaultDirectory = fileSystemHandler.getDefaultDirectory();

        // stuff needed for tree interaction
        setExpandAll(fileChooser.getClientProperty(stringTable[3]));


    }

    private final void uninstallState(final FileChooser fileChooser)
    {
        this.fileSystemHandler = null;
        this.fileView          = null;
        this.userFileView      = null;
        this.defaultDirectory = null;
    }


    /**
     * @param fileChooser
     */
    public final void installIcons(FileChooser fileChooser)
    {
        computerIcon    = UIManager.getIcon(stringTable[9]);
        hardDriveIcon   = UIManager.getIcon(stringTable[6]);
        floppyDriveIcon = UIManager.getIcon(stringTable[7]);
        folderIcon      = UIManager.getIcon(stringTable[5]);
        fileIcon        = UIManager.getIcon(stringTable[8]);
    }

    public final void uninstallIcons(FileChooser fileChooser)
    {
        computerIcon = null;
        hardDriveIcon = null;
        floppyDriveIcon = null;
        folderIcon = null;
        fileIcon = null;
    }

    /**
     *
     * @param fileChooser
     */
    public final void installComponents(FileChooser fileChooser)
    {
        fileChooser.setLayout(new BorderLayout());

        this.tree = createTree();  //makes the JTree

        configureFiles(tree);   //selects source paths if exist

        fileChooser.add(new JScrollPane(tree), stringTable[4]);
    }




    public final void uninstallComponents(FileChooser fileChooser)
    {
        // remove all from fileChooser and set the layout to null
        fileChooser.removeAll();
        fileChooser.setLayout(null);

        // remove the tree
        tree = null;
        treeListener = null;
    }


    /**
     * Registers listeners
     * @param c
     */
    public final void installListeners(FileChooser c)
    {
        propertyListener = createPropertyListener();
        c.addPropertyChangeListener(propertyListener);
    }


    /**
     * Unregisters listeners
     */
    public final void uninstallListeners(FileChooser c)
    {
        c.removePropertyChangeListener(propertyListener);
        propertyListener = null;
    }


// ~TREE AND MODEL
    private final FileTreeModel getFileTreeModel()
    {
        return (FileTreeModel)tree.getModel();
    }

    /**
     * Creates the FileTreeModel
     * @return
     */
    private final TreeModel createTreeModel()
    {
        FileTreeModel model = new FileTreeModel(getCurrentDirectory(),
                                                fileChooser.getFileSystemView());

        if(fileChooser.getFileSelectionMode() == JFileChooser.DIRECTORIES_ONLY )
            model.setFileFilter(createFileFilter());
        else
            model.setFileFilter(fileChooser.getFileFilter());

        model.setShowFiles(fileChooser.isShowingFiles());
        model.setShowHidden(expandAll);
        model.addTreeModelListener(getTreeListener());

        if(expandAll)
        {
            model.invalidateNode((TreeNode)model.getRoot());
        }
        return model;
    }


    /**
     * Gets the tree for this UI
     * @return
     */
    public final ModeSwitchingTree getTree()
    {
        if(tree == null)
        {
            tree = createTree();
        }

        return tree;
    }


    /**
     * Creates the tree for this UI
     * @return the new tree
     */
    public final ModeSwitchingTree createTree()
    {
        ModeSwitchingTree tree = new ModeSwitchingTree(createTreeModel());
        tree.putClientProperty(stringTable[11],stringTable[10]);
        tree.setEditable(false);
        tree.setLargeModel(true);
        tree.setInvokesStopCellEditing(false);

        TreeCellRenderer renderer = createTreeCellRenderer();
        TreeCellEditor   editor   = createTreeCellEditor(renderer);
        tree.setBaseRenderer(renderer);
        tree.setBaseEditor(editor);


        configureTree(tree);

        TreeListener listener = getTreeListener();
        tree.addTreeWillExpandListener(listener);
        tree.addTreeExpansionListener(listener);
        tree.addChangeListener(listener);
        tree.addPropertyChangeListener(listener);
        tree.addTreeSelectionListener(listener);

        ToolTipManager.sharedInstance().registerComponent(tree);
        return tree;
    }


    /**
     * Creates the renderer for this UI
     * @return
     */
    private final TreeCellRenderer createTreeCellRenderer()
    {
        return new FileTreeCellRenderer(this);
    }


    /**
     * Creates the editor for this UI
     * @param renderer
     * @return
     */
    private final TreeCellEditor createTreeCellEditor(TreeCellRenderer renderer)
    {
        JTextField textField;

        textField = new JTextField();
        textField.addFocusListener(new CellFocusHandler(this, textField));
        textField.addActionListener(new EditorActionListener(this));

        textField.setBorder(UIManager.getBorder(stringTable[2]));
        textField.setFont(UIManager.getFont(stringTable[1]));

        DefaultCellEditor editor = new FileCellEditor(this, textField);
        editor.setClickCountToStart(1);

        // put it all together
        DefaultTreeCellRenderer defaultRenderer = (DefaultTreeCellRenderer)renderer;
        FileTreeCellEditor fileTreeEditor = new FileTreeCellEditor(this, tree,
                                                                   defaultRenderer,
                                                                   editor);

        return fileTreeEditor;
    }


    /**
     * Configures the tree for this UI
     * @param tree
     */
    private final void configureTree(final JTree tree)
    {
        configureRootVisible(tree);

        configureSelectionMode(tree);
    }

    /**
     * Configures the tree root visibility to match that of the current directory
     * @param tree - the tree to configure
     */
    private final void configureRootVisible(final JTree tree)
    {
        if(getCurrentDirectory() instanceof RootNode)
        {
            tree.setRootVisible(false);
        }
        else
        {
            tree.setRootVisible(true);
        }
        tree.setShowsRootHandles(!tree.isRootVisible());
    }

    /**
     * Configures the tree to display the FileChooser's selected files
     * @param tree - the tree to configure
     */
    private final void configureFiles(final JTree tree)
    {
        selectFiles(tree, fileChooser.getSelectedFiles(), fileChooser.getSelectedFile()); //if any
    }

    /**
     * Configures the tree to match the selection model of the FileChooser.
     * @param tree
     */
    private final void configureSelectionMode(final JTree tree)
    {
        ModeSwitchingTree sst = (ModeSwitchingTree)tree;
        if(fileChooser.isMultiSelectionEnabled())
        {
            sst.setSelectionMode4(6);
        }
        else
        {
            sst.setSelectionMode4(TreeSelectionModel.SINGLE_TREE_SELECTION);
        }
    }

    /**
     * Selects a path.
     * Displays a wait cursor.
     * Uses SwingUtilities.invokeLater() to select the path.
     * @param path - the TreePath to select.
     */
    private final void selectPathLater(TreePath path)
    {
        setWaitCursor();
        SwingUtilities.invokeLater(new ExpandTask(this, path));
    }

    /**
     * Refreshes the tree.
     * Displays a wait cursor.
     */
    private final void refreshLater()
    {
        setWaitCursor();

        SwingUtilities.invokeLater( new RefreshTask(this) );
    }

    /**
     * Refreshes the tree.
     * Should be called within the AWT event thread
     * @see javax.swing.SwingUtilities#invokeLater(Runnable)
     */
    private final void refresh()
    {
        FileTreeModel model = getFileTreeModel();
        File[]        files = fileChooser.getSelectedFiles();
        File          file  = fileChooser.getSelectedFile();
        File[] expandedFiles = getExpandedFiles();

        if(fileChooser.getFileSelectionMode() == JFileChooser.DIRECTORIES_ONLY)
            model.setFileFilter(createFileFilter());
        else
            model.setFileFilter(fileChooser.getFileFilter());

        model.setShowFiles(fileChooser.isShowingFiles());
        model.setShowHidden(expandAll);
        model.reload();

        selectFiles(tree, files, file);
        expandPaths(getTreePaths(expandedFiles));
        setNormalCursor();

        //invalidates the expanded nodes when hidden files are shown
        expandAllPaths();
    }

    /**
     * Re-selects the given files
     * @param files
     */
    private final void selectFiles(final JTree tree, final File[] files, final File file)
    {
        ModeSwitchingTree sst = (ModeSwitchingTree)tree;
        TreePath[] paths      = getTreePaths(files);

        sst.setCustomSelectionPaths(paths);
        sst.setSelectionPath(getTreePath(file));
    }

    /**
     * Returns an array of file objects which are currently expanded in the tree.
     * @return an array of expanded File objects
     */
    private final File[] getExpandedFiles()
    {
        return toFiles(getExpandedPaths());
    }

    /**
     * Returns the TreePaths which are currently expanded in the tree
     * @return the expanded paths
     */
    private final TreePath[] getExpandedPaths()
    {
        TreePath root = new TreePath(getFileTreeModel().getRoot());
        return collectExpandedPaths(root);
    }

    /**
     * If the path and its decendants are currently expanded, they are added
     * to the collection.
     * @param root the TreePath to check
     * @return A list of expanded paths
     */
    private final TreePath[] collectExpandedPaths(TreePath root)
    {
        ArrayList paths = new ArrayList();

        // add the root itself if it is expanded
        if(tree.isExpanded(root)) paths.add(root);

        Enumeration descendants = tree.getExpandedDescendants(root);
        if(descendants != null)
        {
            while(descendants.hasMoreElements())
            {
                paths.add(descendants.nextElement());
            }
        }
        return (TreePath[])paths.toArray(new TreePath[paths.size()]);
    }

    /**
     * Expands the given paths
     * @param paths - the TreePaths to expand
     */
    private final void expandPaths(TreePath[] paths)
    {
        for(int i = 0; i < paths.length; i++) tree.expandPath(paths[i]);
    }

    /**
     * Perform a partial refresh of the given treepath
     * @param path the TreePath to refresh
     */
    private final void reloadNode(TreePath path)
    {
        // a folder the tree has not loaded has no path and nothing to reload
        if(path != null)
        {
            getFileTreeModel().reload((TreeNode)path.getLastPathComponent());

            if(expandAll)
            {
                getFileTreeModel().invalidateNode((TreeNode)path.getLastPathComponent());
            }
        }

        setNormalCursor();
    }


    /**
     * Converts a set of File objects into TreePaths
     * @param files - the File array to convert
     * @return an array of TreePath objects
     */
    private final TreePath[] getTreePaths(final File[] files)
    {
        // return an array of paths from this model
        ArrayList paths = new ArrayList(files.length);

        for(int i = 0; i < files.length; i++)
        {
            File file = (File)files[i];
            if(file != null)
            {
                TreePath treePath = getTreePath(file);

                if(treePath != null)
                {
                    paths.add(treePath);
                }
            }
        }

        return (TreePath[])paths.toArray(new TreePath[paths.size()]);
    }

    /**
     * Returns the TreePath to the given File.
     * @param file the File to search for
     * @return the paths associated with the File, or null if they do not exist
     */
    private final TreePath getTreePath(File file)
    {
        return getFileTreeModel().pathTo(file);
    }

    /**
     * Converts a set of TreePaths into File objects
     * @param paths the TreePath array to convert
     * @return an array of File objects
     */
    private final File[] toFiles(final TreePath[] paths)
    {
        // return an array of files for this model
        File[] result = null;
        if(paths != null)
        {
            result = new File[paths.length];
            for(int i = 0; i < paths.length; i++) result[i] = getFile(paths[i]);
        }
        return result;
    }

    /**
     * Returns an array of tree selected files
     * @return a User File array, or null
     */
    private final File[] getSelectedFiles()
    {
        return toFiles(tree.getCustomSelectionPaths());
    }

    /**
     * Gets the File attached to the last TreePathComponent of the given path
     * @param path
     * @return a user File, or null
     */
    private final File getFile(TreePath path)
    {
        return (path != null)
               ? (File)((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject()
               : null;
    }

    /**
     * Returns the currently selected file (if any)
     * @return the currently selected File, or null
     */
    private final File getSelectedFile()
    {
        return getFile(tree.getSelectionPath());
    }

    /**
     * Resets the tree's cursor back to normal
     */
    private final void setNormalCursor()
    {
        tree.setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Sets the tree's cursor to be a wait cursor
     */
    private final void setWaitCursor()
    {
        tree.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }


// ~INTERACTION METHODS
    /**
     * Creates a FileSystemHandler to use for interacting with the
     * native file system
     * @return a FileSystemHandler instance
     */
    private final FileSystemViewWrapper createFileSystemHandler()
    {
        FileSystemView fsv = fileChooser.getFileSystemView();

        if(fsv == null) fsv = javax.swing.filechooser.FileSystemView.getFileSystemView();

        return new FileSystemViewWrapper(this, fsv);
    }

    /**
     * Creates the FileView to use for icons and type descriptions
     * @return the FileView instance to use
     */
    private final FileView createFileView()
    {
        return new CachingFileView2(this);
    }


    /**
     * Returns this classes FileView instance
     * @return this classes FileView instance
     */
    private final FileView getFileView()
    {
        return fileView;
    }


    /**
     * Returns the default directory of the file system
     * @return the default directory, or null
     */
    public final File getFile(FileChooser c)
    {
        return defaultDirectory;
    }

    /** Get the currently selected directory (current directory) */
    private final File getCurrentDirectory()
    {
        return fileChooser.getCurrentDirectory();
    }

    /**
     * Sets this UI delegates File to the one specified
     * @param file the file to select
     */
    public final void setFile(FileChooser c, File file)
    {
        TreePath path = getTreePath(file);

        if(path == null)
        {
            return;
        }

        selectPathLater(path);
    }

    public final void dropFile(FileChooser c)
    {
        refreshLater();
    }

    /**
     * Requests an empty directory to be created in the filesystem
     * and then immediately put rename into edit mode
     * @param fileChooser the FileChooser instance
     */
    public final void clearFile(FileChooser fileChooser)
    {
        File source = fileChooser.getSelectedFile();
        File parent = null;
        if(source != null)
        {
            parent = (source.isDirectory())
                     ? source
                     : fileSystemHandler.getParentDirectory(source);
            try
            {
                final File file = fileSystemHandler.createNewFolder(parent);

                reloadNode(getTreePath(parent));

                final TreePath path = getTreePath(file);

                if(path != null)
                {
                    tree.startEditingAtPath(path);
                }
            }
            catch (IOException e)
            {
                System.err.println(stringTable[0] + e);
            }
        }
    }

    /**
     * Returns true if the given file is accessible through this UI.
     * @param file - the File to test
     * @return TRUE if 'file' is accesible through this UI.
     */
    public final boolean containsFile(FileChooser c, File file)
    {
        return fileSystemHandler.isFileSystem(file);
    }


    public final void addFile(FileChooser fileChooser, File file)
    {
        if(tree != null)
        {
            TreePath path = getTreePath(file);

            tree.scrollPathToVisible(path);
        }
    }


// ~INVOKED METHODS
    /**
     * Creates a new DirectoryOnlyFilter for secondary filtering of directories
     * only files (when the mode is DIRECTORIES_ONLY)
     * @return a new FileFilter for secondary selection
     */
    private final FileFilter createFileFilter()
    {
        return new DirectoryOnlyFilter(fileChooser.getFileFilter());
    }



// ~EVENT HANDLER METHODS
    private final void onViewChanged(PropertyChangeEvent event)
    {
        configureFiles(tree);
    }

    private final void onDirectoryChanged(PropertyChangeEvent event)
    {
        configureFiles(tree);
    }


    private final void onFileListChanged(PropertyChangeEvent event)
    {
        refreshLater();
    }

    private final void onModelRebuildRequested(PropertyChangeEvent event)
    {
        rebuildModel();
    }

    private final void onMultiSelectionChanged(PropertyChangeEvent event)
    {
        if(Boolean.FALSE.equals(event.getNewValue()))
        {
            fileChooser.setSelectedFiles(null);
        }

        configureSelectionMode(tree);
    }


    private final void onFileSystemViewChanged(PropertyChangeEvent event)
    {
        FileSystemView fsv = (FileSystemView) event.getNewValue();
        ((CachingFileView2)fileView).clearIconCache();

        defaultDirectory = fileSystemHandler.getDefaultDirectory();
        rebuildModel();
    }

    private final void rebuildModel()
    {
        tree.getModel().removeTreeModelListener(getTreeListener());

        tree.setModel(createTreeModel());
        tree.clearSelection();

        configureRootVisible(tree);
    }

    private final void onRepaintRequested(PropertyChangeEvent event)
    {
        tree.revalidate();
        tree.repaint();
    }

    private final void onFileFilterChanged(PropertyChangeEvent event)
    {
        refreshLater();
    }

    private final void onFileHidingChanged(PropertyChangeEvent event)
    {
        refreshLater();
    }

    private final void onShowHiddenChanged(PropertyChangeEvent event)
    {
        setExpandAll(event.getNewValue());
        getFileTreeModel().setShowHidden(expandAll);
        expandAllPaths();
    }

    private final void expandAllPaths()
    {
        if(expandAll)
        {
            TreePath[] paths = getExpandedPaths();
            for(int i = 0; i < paths.length; i++)
            {
                TreeNode node = (TreeNode)paths[i].getLastPathComponent();
                getFileTreeModel().invalidateNode(node);
            }
        }
    }

    private final void setExpandAll(Object value)
    {
        if(value != null && value.equals(Boolean.TRUE))
        {
            expandAll = true;
        }
        else
        {
            expandAll = false;
        }
    }


    /**
     * Creates a PropertyChangeListener targeted at the FileChooser
     * @return
     */
    private final PropertyChangeListener createPropertyListener()
    {
        return new PropertyHandler2(this);
    }


    /**
     * Gets the TreeListener instance, if it does not exist, creates one
     * @return
     */
    private final TreeListener getTreeListener()
    {
        if(treeListener == null)
        {
            treeListener = new TreeListener(this);
        }
        return treeListener;
    }
}
