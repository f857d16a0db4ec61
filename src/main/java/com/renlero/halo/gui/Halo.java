/*
 * Builds the main application frame and routes every menu and toolbar action to the component that
 * handles it. The frame holds a menu bar, a toolbar and a status bar around a four-tab container:
 * a search and browse panel, a ResourcePane, a PluginExplorer and a MainController editor. The
 * static ProjectManager kernel is shared through static accessors, and most actions return early
 * until kernel.isReady() is true. Long jobs run on their own Thread, and a WaitDialog is handed
 * that thread to track it. Double clicks on result tables open class tabs or fill the name and
 * value areas, and run() checks text fetched by the kernel for an update notice. Every UI key,
 * layout constraint and class name comes from the strings2 table, which is built at class load.
 */
package com.renlero.halo.gui;

import com.renlero.halo.unit.SearchUnit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.netbeans.swing.tabcontrol.DefaultTabDataModel;
import org.netbeans.swing.tabcontrol.TabData;
import org.netbeans.swing.tabcontrol.TabDataModel;
import org.netbeans.swing.tabcontrol.TabbedContainer;

import unnamed.ProjectManager;
import unnamed.FindButtonListener;
import unnamed.MainWindow;
import unnamed.ShutdownThread;
import unnamed.ProcessRunner;
import unnamed.PluginAction;
import unnamed.ExtractAllThread;
import unnamed.RecentStore;
import unnamed.ReplaceButtonListener;
import unnamed.Controller;
import unnamed.MainController;
import unnamed.ImageLoader;
import unnamed.TabRemovalListener;
import unnamed.Window2;
import unnamed.WaitDialog;
import unnamed.FileBrowserDialog;
import unnamed.FrameResizer;
import unnamed.BuildThread;
import unnamed.MainFrame2;
import unnamed.ListModelBase;
import unnamed.FileOpenThread;
import unnamed.ResourcePane;
import unnamed.KzipThread;
import unnamed.PatchException;
import unnamed.FileChooserPanel2;
import unnamed.ResultTable2;
import unnamed.RecentFileAction;
import unnamed.AsyncFileLoader;
import unnamed.FileUtil;
import unnamed.AppDirs;
import unnamed.HelpPanel;
import unnamed.UrlOpener;
import unnamed.PluginExplorer;
import unnamed.ComboOwner;
import unnamed.ExtensionFileFilter;
import unnamed.TableColumn2;
import unnamed.MethodHolder;
import unnamed.DialogHelper;
import unnamed.SpacerIcon;

/**
 * Main window that is at once the frame, the mouse and focus listener for its own tables, and the
 * Runnable that main() starts on a background thread to do the update check.
 */
public class Halo
        extends MainFrame2
        implements MouseListener, FocusListener, Runnable {

    /**
     * Blank 16x16 icon set on each plugin menu item built in updatePluginMenu, so their text lines
     * up with items that carry real icons.
     */
    private final static Icon menuIcon = new SpacerIcon(16, 16);

    //主内核
    public static ProjectManager kernel;

    //顶部工具条
    private JToolBar toolBar;
    //中央Tab面板
    private TabbedContainer mainTabs;
    //classes目录树容器
    private FileChooserPanel2 fileTree;
    //搜索结果列表
    private ResultTable2 searchResults;
    //classes标签页容器
    private TabbedContainer classesTabs;
    //属性显示区
    private JTextArea nameArea, valueArea;

    //搜索面板以及explorer面板
    private JPanel searchPanel, explorerPanel;
    //左右浏览面板
    private JSplitPane explorerSplit, searchSplit;
    
    //查找单元集(map)
    private Map findUnits = new HashMap(2);

    //菜单栏
    public JMenuBar menuBar;
    //当前聚焦对象
    public Component focusedComponent;

    /**
     * Created in createTabbedPanel as the second main tab, index 1, which doExtract switches to
     * after opening a resource.
     */
    private ResourcePane resourcePane;
    /**
     * Created in createTabbedPanel as the third main tab, index 2; its result table is what find
     * and replace work on when that tab is active.
     */
    private PluginExplorer pluginExplorer;
    //java/bytecode代码编辑器
    public MainController javaBytecodeEditor;

    /**
     * Submenu of recent files, rebuilt from RecentStore on every updateRecent call.
     */
    private JMenu recentMenu;
    /**
     * Stays null until setPluginMenu is called, and updatePluginMenu needs it set.
     */
    private JMenu pluginMenu;

    /**
     * Static address opened by doFbm and by the update prompt in run(); run() replaces it with the
     * third line of the fetched text when that line exists.
     */
    private static String updateUrl =
            decodeString(prepareChars(""));

    /**
     * Any exception from creating the ProjectManager is swallowed, so kernel may stay unassigned
     * and later kernel calls depend on that construction having succeeded.
     */
    public Halo() {
        try {
            kernel = new ProjectManager(this);
        } catch (Exception exception) {
        }
        //添加监听器
        addListeners();

        // Seeds the last-path value that run() later compares with the first line of the fetched
        // text to decide whether to show the update prompt.
        RecentStore.setLastPath(strings2[13]);
    }

    /**
     * Reaches the frame through the static kernel rather than through an instance, so it only
     * works once a Halo has built its ProjectManager.
     */
    public static JFrame GetFrame() {
        return kernel.getHalo().getFrame();
    }

    public final ProjectManager getKernel() {
        return kernel;
    }

    /**
     * 指定激活tab
     */
    public final void setMainTab(int tabIndex) {
        // Indices above 2 are ignored, so the editor tab at index 3 cannot be chosen through this
        // method; negative values are not filtered.
        if (tabIndex > 2) {
            return;
        }
        // Clearing first makes the following setSelectedIndex count as a change even when the same
        // index is already selected.
        mainTabs.getSelectionModel().clearSelection();
        mainTabs.getSelectionModel().setSelectedIndex(tabIndex);
    }

    public final void confirmClose()
            throws PatchException {
        // Option type 1 is YES_NO_CANCEL_OPTION. A result of 2 (CANCEL_OPTION) throws
        // PatchException so the caller can abort the close, 0 (YES_OPTION) saves first, and 1
        // (NO_OPTION) returns without saving.
        int i = JOptionPane.showConfirmDialog(null,
                strings2[53],
                strings2[54],
                1);

        if (i == 2) {
            throw new PatchException();
        }

        if (i == 0) {
            doSave();
        }
    }

    public final PluginExplorer getPluginExplorer() {
        return pluginExplorer;
    }

    public final MainController getJavaBytecodeEditor() {
        return javaBytecodeEditor;
    }

    public final ResourcePane getResourcePane() {
        return resourcePane;
    }

    public final TabbedContainer getClassesViewPanel() {
        return classesTabs;
    }

    public final FileChooserPanel2 getClassedFileTree() {
        return fileTree;
    }

    public final ResultTable2 getSeartList() {
        return searchResults;
    }

    /**
     * Selects every row, from 0 to the row count, and then removes the selected units from the
     * backing model, which empties the table whatever was selected before.
     */
    public final void clearSearchResults() {
        searchResults.getSelectionModel().setSelectionInterval(0, searchResults.getRowCount());
        ((ListModelBase) searchResults.getListModel()).removeAll(searchResults.getSelectedUnits());
    }

    /**
     * fileTree and searchResults are assigned only inside createSearchPanel, so both must already
     * exist when this runs, or the calls fail on null.
     */
    private final void addListeners() {
        fileTree.addMouseListener(this);
        searchResults.addMouseListener(this);
    }

    /**
     * Turns off seven actions before the panels are built, then assembles the frame: the menu bar
     * and toolbar go into one top panel, the tab panel fills the center, and the status bar takes
     * the remaining border slot.
     */
    public final void initialize() {
        doSplash();

        setTitle(getString(strings2[47]));
        getAction(strings2[48]).setEnabled(false);
        getAction(strings2[51]).setEnabled(false);
        getAction(strings2[45]).setEnabled(false);
        getAction(strings2[43]).setEnabled(false);
        getAction(strings2[41]).setEnabled(false);
        getAction(strings2[49]).setEnabled(false);
        getAction(strings2[46]).setEnabled(false);
        Container panel1 = new JPanel(new BorderLayout());
        //初始化菜单栏，recentMenu等
        menuBar = createMenuBar(strings2[50]);
        // recentMenu must be set before updateRecent(null) fills it from RecentStore; if it were
        // still null, updateRecent would look it up inside the menu bar.
        recentMenu = createMenu(strings2[42]);
        updateRecent(null);
        panel1.add(menuBar, strings2[34]);
        panel1.add(createToolBar(strings2[44]), strings2[9]);
        //将菜单栏和工具栏添加到顶部panel
        add(panel1, strings2[34]);
        //将中部Tab面板添加到frame
        add(createTabbedPanel(), strings2[9]);
        //再将Status状态栏添加到frame
        add(getStatusBar(), strings2[7]);

        doSplash();
    }

    public final MainWindow createStatusBar() {
        return new MainWindow(0);
    }

    /**
     * 创建Tab面板
     */
    private final javax.swing.JPanel createTabbedPanel() {
        // The toolbar is given a client property of TRUE before it goes into the top slot, and the
        // four-tab container fills the center.
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());

        toolBar = new JToolBar();
        toolBar.putClientProperty(strings2[40], Boolean.TRUE);
        panel.add(toolBar, strings2[34]);
        // The search panel tab and the next two tabs take their titles and tooltips from UIManager
        // keys, while the editor tab uses strings2 entries directly.
        TabData tabData1 = new TabData(createSearchPanel(), null,
                UIManager.getString(strings2[36]),
                UIManager.getString(strings2[31]));
        resourcePane = new ResourcePane(this);
        TabData tabData2 = new TabData(resourcePane, null,
                UIManager.getString(strings2[32]),
                UIManager.getString(strings2[38]));
        pluginExplorer = new PluginExplorer(this);
        TabData tabData3 = new TabData(pluginExplorer, null,
                UIManager.getString(strings2[39]),
                UIManager.getString(strings2[33]));
        javaBytecodeEditor = new MainController(this);
        TabData tabData4 = new TabData(javaBytecodeEditor, null,
                strings2[37],
                strings2[35]);
        // Tab order fixes the indices the rest of the class relies on: 0 search panel, 1 resource
        // pane, 2 plugin explorer, 3 editor.
        DefaultTabDataModel model = new DefaultTabDataModel(new TabData[]{
                tabData1, tabData2, tabData3, tabData4});

        // The container is marked active and opens on the search panel, tab 0.
        mainTabs = new TabbedContainer(model, 3);
        mainTabs.setActive(true);
        mainTabs.getSelectionModel().setSelectedIndex(0);
        panel.add(mainTabs, strings2[9]);

        return panel;
    }

    /**
     * 创建Search搜索面板
     */
    private final JPanel createSearchPanel() {
        // Nests two split panes: a vertical split keeps 80 percent of extra height for the top,
        // and inside the top a horizontal split starts its divider at 200 pixels, with the file
        // tree on the left and the class tabs on the right.
        JPanel centerSearchPanel = new JPanel();
        centerSearchPanel.setLayout(new BorderLayout());
        searchSplit = new JSplitPane();
        searchSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);
        searchSplit.setResizeWeight(0.8D);
        centerSearchPanel.add(searchSplit);
        explorerSplit = new JSplitPane();
        explorerSplit.setDividerLocation(200);
        Container tempPanel = new JPanel();
        tempPanel.setLayout(new BorderLayout());
        tempPanel.add(explorerSplit);
        searchPanel = new JPanel();
        // A width of -1 and a height of 100 give the search results area a small preferred height
        // under the vertical split.
        searchPanel.setPreferredSize(new Dimension(-1, 100));
        searchPanel.setLayout(new BorderLayout());
        searchSplit.setLeftComponent(tempPanel);
        searchSplit.setRightComponent(searchPanel);

        explorerPanel = createFileTreePanel();
        JPanel classesPanel = createClassesPanel();
        explorerSplit.setLeftComponent(explorerPanel);
        explorerSplit.setRightComponent(classesPanel);
        // createSearchResults returns null on any reflection failure, so the JScrollPane and later
        // uses of searchResults depend on it succeeding.
        searchResults = createSearchResults();
        searchPanel.add(new JScrollPane(searchResults),
                strings2[9]);
        return centerSearchPanel;
    }

    /**
     * 创建Classes显示面板。classesTabs作为主要操作窗口
     */
    private final JPanel createClassesPanel() {
        // Top half: a class tab container in a panel with no layout manager, resized by
        // FrameResizer when the split pane's properties change. Bottom half: name and value text
        // areas with Find and Replace buttons.
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        JSplitPane splitPane = new JSplitPane();
        splitPane.setResizeWeight(0.5D);
        splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        JPanel tempPanel = new JPanel();
        tempPanel.setLayout(null);
        TabDataModel classesTabModel = new DefaultTabDataModel();
        classesTabs = new TabbedContainer(classesTabModel,
                1);
        // TabRemovalListener watches the class tab model, so closing a class tab reaches this
        // window.
        classesTabModel.addComplexListDataListener(new TabRemovalListener(this));
        Container attrPanel = new JPanel();
        attrPanel.setLayout(new BorderLayout());
        tempPanel.add(classesTabs);
        splitPane.setLeftComponent(tempPanel);
        splitPane.setRightComponent(attrPanel);
        splitPane.addPropertyChangeListener(new FrameResizer(this,
                tempPanel));

        // The name area is read-only, while the value area stays editable; mouseClicked fills both
        // from a table row.
        nameArea = new JTextArea();
        nameArea.setTabSize(10);
        nameArea.setLineWrap(true);
        nameArea.setWrapStyleWord(true);
        nameArea.setEditable(false);

        valueArea = new JTextArea();
        valueArea.setTabSize(10);
        valueArea.setLineWrap(true);
        valueArea.setWrapStyleWord(true);

        JPanel editArea = new JPanel();
        editArea.setLayout(new GridLayout(1, 2));
        editArea.setBorder(BorderFactory.createTitledBorder(UIManager.getString(strings2[5])));
        editArea.add(new JScrollPane(nameArea));
        editArea.add(new JScrollPane(valueArea));
        attrPanel.add(editArea, strings2[9]);
        Container menuPanel = new JPanel();
        // Both buttons pass this window to their listeners, which then reach the text areas
        // through the static accessors at the end of the class.
        JButton findBtn = new JButton(UIManager.getString(strings2[8]));
        findBtn.addActionListener(new FindButtonListener(this));
        menuPanel.add(findBtn);
        JButton replaceBtn = new JButton(UIManager.getString(strings2[6]));
        replaceBtn.addActionListener(new ReplaceButtonListener(this));
        menuPanel.add(replaceBtn);
        attrPanel.add(menuPanel, strings2[7]);

        mainPanel.add(splitPane);
        return mainPanel;
    }

    private final JPanel createFileTreePanel() {
        JPanel treePanel = new JPanel();
        treePanel.setLayout(new BorderLayout());
        // The tree starts at the directory held in the system property named by strings2 and stays
        // hidden until some other code shows it.
        fileTree = new FileChooserPanel2(System.getProperty(strings2[57]));
        fileTree.setHalo(this);
        fileTree.setVisible(false);
        treePanel.add(fileTree);

        return treePanel;
    }

    /**
     * 创建搜索结果列表
     */
    private final ResultTable2 createSearchResults() {
        // Builds three columns, each a header string from UIManager paired with a no-argument
        // method looked up reflectively on the class named by strings2[20]; that class is loaded
        // once and cached in the static unitClass. Any exception returns null instead of a table.
        try {
            TableColumn2[] columns = new TableColumn2[3];
            columns[0] = new MethodHolder(
                    UIManager.getString(strings2[23]),
                    (unitClass == null ?
                            (unitClass = class$(strings2[20]))
                            : unitClass)
                            .getDeclaredMethod(strings2[22],
                                    null),
                    null);
            columns[1] = new MethodHolder(UIManager
                    .getString(strings2[21]),
                    (unitClass == null ?
                            (unitClass = class$(strings2[20]))
                            : unitClass)
                            .getDeclaredMethod(strings2[25],
                                    null),
                    null);
            columns[2] = new MethodHolder(UIManager
                    .getString(strings2[24]),
                    (unitClass == null ?
                            (unitClass = class$(strings2[20]))
                            : unitClass)
                            .getDeclaredMethod(strings2[19],
                                    null),
                    null);
            ListModelBase model = new ListModelBase(columns, null);
            ResultTable2 resultTable = new ResultTable2(model);
            resultTable.setEditable(false);
            return resultTable;
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * View->Explore explorer菜单
     */
    public final void doViewexplorer() {
        // Toggles the explorer; when it is shown again, the divider is put back at a proportion of
        // 0.2 of the split width.
        explorerPanel.setVisible(!explorerPanel.isVisible());
        if (explorerPanel.isVisible())
            explorerSplit.setDividerLocation(0.20000000000000001D);
    }

    /**
     * View->Staus status菜单
     */
    public final void doViewstatus() {
        // Toggles the visibility of the status bar supplied by the superclass.
        getStatusBar().setVisible(!getStatusBar().isVisible());
    }

    /**
     * View->Search search菜单
     */
    public final void doViewsearch() {
        // Toggles the search results panel; when it is shown again, the divider is put back at a
        // proportion of 0.8, leaving the lower fifth for results.
        searchPanel.setVisible(!searchPanel.isVisible());
        if (searchPanel.isVisible())
            searchSplit.setDividerLocation(0.80000000000000004D);
    }

    //向后
    public final void doBackward() {
        // History moves are handed to the editor's navigator.
        javaBytecodeEditor.getNavigator().goBack();
    }

    //向前
    public final void doForward() {
        javaBytecodeEditor.getNavigator().goForward();
    }

    public final void doReload() {
        javaBytecodeEditor.reload();
    }

    public final void doVerify() {
        javaBytecodeEditor.verify();
    }

    public final void doRevert() {
        javaBytecodeEditor.revert();
    }

    /**
     * Tries three ways to open updateUrl in turn, each only when the previous one returned false;
     * any exception, such as a malformed URL, is swallowed.
     */
    public final void doFbm() {
        try {
            URL url = new URL(updateUrl);
            boolean flag = UrlOpener.open(url, null);
            if (!flag)
                flag = UrlOpener.openDefault(url);
            if (!flag)
                UrlOpener.openFallback(url);
        } catch (Exception exception) {
        }
    }

    /**
     * 编辑类
     */
    public final void doEditclass() {
        // Needs a ready kernel and a selected tree file. If the file is already open in the editor
        // it only switches to tab 3; otherwise only paths ending with the strings2[17] suffix are
        // opened.
        if (!kernel.isReady()) {
            return;
        }
        if (fileTree.getSelectedFile() == null) {
            return;
        }
        String path = fileTree.getSelectedFile().getAbsolutePath();
        if (path.equals(javaBytecodeEditor.getCurrentPath())) {
            mainTabs.getSelectionModel().setSelectedIndex(3);
        } else {
            if (!path.endsWith(strings2[17]))
                return;
            javaBytecodeEditor.open(path);
            mainTabs.getSelectionModel().setSelectedIndex(3);
        }
    }

    /**
     * The import and export actions below each return early until the kernel is ready and then
     * hand the work to the plugin explorer or the resource pane.
     */
    public final void doImportText() {
        if (!kernel.isReady()) {
            return;
        }
        pluginExplorer.importText();
    }

    public final void doExportText() {
        if (!kernel.isReady()) {
            return;
        }
        pluginExplorer.exportText();
    }

    public final void doExportImage() {
        if (!kernel.isReady()) {
            return;
        }
        pluginExplorer.exportImage();
    }

    public final void doExportSound() {
        if (!kernel.isReady()) {
            return;
        }
        pluginExplorer.exportSound();
    }

    public final void doExportUnknown() {
        if (!kernel.isReady()) {
            return;
        }
        pluginExplorer.exportUnknown();
    }

    public final void doExportAll() {
        if (!kernel.isReady()) {
            return;
        }
        resourcePane.exportAll();
    }

    public final void doExportAllAs() {
        if (!kernel.isReady()) {
            return;
        }
        resourcePane.exportAllAs();
    }

    public final void doExport() {
        if (!kernel.isReady()) {
            return;
        }
        resourcePane.export();
    }

    public final void doExportAs() {
        if (!kernel.isReady()) {
            return;
        }
        resourcePane.exportAs();
    }

    public final void doReplaceRes() {
        if (!kernel.isReady()) {
            return;
        }
        resourcePane.replaceResource();
    }

    /**
     * 查找-当前
     */
    public final void doFind() {
        // Find works only on tab 0, which uses type 0 and searches the selected class tab's table,
        // or on tab 2, which uses type 1 and searches the plugin explorer's table; on other tabs
        // it does nothing.
        if (!kernel.isReady()) {
            return;
        }
        int i = -1;

        if (mainTabs.getSelectionModel().getSelectedIndex() == 0)
            i = 0;
        else if (mainTabs.getSelectionModel().getSelectedIndex() == 2)
            i = 1;
        if (i == -1)
            return;

        // Mode 0 opens the shared find dialog for plain searching; doReplace uses mode 1 on the
        // same Controller.
        Controller findUnit = getFindUnit(i);
        findUnit.setMode(0);
        findUnit.showDialog(this);
    }

    public final void doFindNext() {
        if (!kernel.isReady()) {
            return;
        }
        int i = -1;

        if (mainTabs.getSelectionModel().getSelectedIndex() == 0)
            i = 0;
        else if (mainTabs.getSelectionModel().getSelectedIndex() == 2)
            i = 1;

        if (i == -1)
            return;

        // Repeats the last search without a dialog, after resolveFindUnit has pointed the shared
        // Controller at the table for the current tab.
        Controller findUnit = getFindUnit(i);
        findUnit.findNext();
    }

    public final void doReplace() {
        if (!kernel.isReady()) {
            return;
        }
        int i = -1;

        if (mainTabs.getSelectionModel().getSelectedIndex() == 0)
            i = 0;
        else if (mainTabs.getSelectionModel().getSelectedIndex() == 2)
            i = 1;

        if (i == -1) {
            return;
        }
        Controller findUnit = getFindUnit(i);
        findUnit.setMode(1);
        findUnit.showDialog(this);
    }

    /**
     * 查找方法，仅在第4个tab激活时可用，类型为100
     */
    public final void doFindMethod() {
        // Method search is offered only on the editor tab (index 3) and uses type 100.
        if (!kernel.isReady()) {
            return;
        }
        int typeIndex = -1;

        if (mainTabs.getSelectionModel().getSelectedIndex() == 3)
            typeIndex = 100;

        if (typeIndex == -1) {
            return;
        }
        ComboOwner panel = new ComboOwner(typeIndex);
        panel.setHalo(this);
        panel.setMode(0);
        panel.show(this);

        // If the results panel is hidden, the fourth item of the third menu is checked so the menu
        // state matches, and then the panel is shown.
        JMenu menu = menuBar.getMenu(2);
        if (!searchPanel.isVisible()) {
            menu.getItem(3).setSelected(true);
            doViewsearch();
        }
    }

    /**
     * 查找——所有， 意思弹出一个查找对话框，设置好对应的搜索指定index
     */
    public final void doFindAll() {
        if (!kernel.isReady()) {
            return;
        }
        int typeIndex = -1;

        // Maps the active tab to a search type: tab 0 to 0, tab 2 to 1, tab 3 to 2; on tab 1
        // nothing happens.
        if (mainTabs.getSelectionModel().getSelectedIndex() == 0) {
            typeIndex = 0;
        } else if (mainTabs.getSelectionModel().getSelectedIndex() == 2)
            typeIndex = 1;
        else if (mainTabs.getSelectionModel().getSelectedIndex() == 3)
            typeIndex = 2;
        if (typeIndex == -1)
            return;
        ComboOwner panel = new ComboOwner(typeIndex);
        panel.setHalo(this);
        panel.setMode(0);
        panel.show(this);

        // The same show-results step as in doFindMethod, so results from a search-all are visible.
        JMenu menu = menuBar.getMenu(2);
        if (!searchPanel.isVisible()) {
            menu.getItem(3).setSelected(true);
            doViewsearch();
        }
    }

    /**
     * 替换所有-查询
     */
    public final void doReplaceAll() {
        if (!kernel.isReady()) {
            return;
        }
        int i = -1;

        // Replace-all has no editor-tab case; it opens the dialog in mode 1 and leaves the results
        // panel as it is.
        if (mainTabs.getSelectionModel().getSelectedIndex() == 0)
            i = 0;
        else if (mainTabs.getSelectionModel().getSelectedIndex() == 2)
            i = 1;

        if (i == -1) {
            return;
        }
        ComboOwner panel = new ComboOwner(i);
        panel.setHalo(this);
        panel.setMode(1);
        panel.show(this);
    }

    /**
     * 打开jar包/打开项目
     */
    public final void doOpenjar() {
        // The chooser starts in the last user directory held by RecentStore. APPROVE_OPTION (0)
        // starts the loader thread, and a WaitDialog is given that thread.
        JFileChooser jfc = new JFileChooser(new File(RecentStore.getLastUser()));
        jfc.addChoosableFileFilter(new ExtensionFileFilter(strings2[30], strings2[28]));
        int i = jfc.showOpenDialog(this);
        if (i == 0) {
            File file = jfc.getSelectedFile();
            Thread thread = new AsyncFileLoader(this, file);
            thread.start();
            (new WaitDialog(getFrame(), thread,
                    UIManager.getString(strings2[29]))).start();
        }
    }

    /**
     * Same pattern as doOpenjar, but with a FileOpenThread, a chooser with no start directory and
     * its own filter.
     */
    public final void doOpenproject() {
        JFileChooser jfc = new JFileChooser();
        jfc.addChoosableFileFilter(new ExtensionFileFilter(strings2[10], strings2[11]));
        int i = jfc.showOpenDialog(this);
        if (i == 0) {
            File file = jfc.getSelectedFile();
            Thread thread = new FileOpenThread(this, file);
            thread.start();
            (new WaitDialog(getFrame(), thread,
                    UIManager.getString(strings2[12]))).start();
        }
    }

    /**
     * 保存
     */
    public final void doSave() {
        if (!kernel.isReady()) {
            return;
        }
        kernel.saveCurrent();
    }

    /**
     * 另存为
     */
    public final void doSaveAs() {
        if (!kernel.isReady()) {
            return;
        }
        // Uses an open dialog with a null parent to choose the target; only APPROVE_OPTION (0)
        // leads to kernel.saveAs with the absolute path.
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.addChoosableFileFilter(new ExtensionFileFilter(
                new String[]{strings2[10]},
                strings2[56]));
        if (fileChooser
                .showOpenDialog(null) == 0) {
            kernel.saveAs(fileChooser.getSelectedFile().getAbsolutePath());
        }
    }

    /**
     * Build runs on a BuildThread while a WaitDialog is given that thread.
     */
    public final void doBuild() {
        if (!kernel.isReady()) {
            return;
        }
        Thread thread = new BuildThread(this);
        thread.start();
        (new WaitDialog(getFrame(), thread,
                UIManager.getString(strings2[3]))).start();
    }

    /**
     * Packaging runs on a ShutdownThread, with the same WaitDialog pattern as doBuild.
     */
    public final void doPackage() {
        if (!kernel.isReady()) {
            return;
        }
        Thread thread = new ShutdownThread(this);
        thread.start();
        (new WaitDialog(getFrame(), thread,
                UIManager.getString(strings2[4]))).start();
    }

    public final void doRun() {
        if (!kernel.isReady()) {
            return;
        }
        kernel.launchExternal();
    }

    public final void doExtract() {
        if (!kernel.isReady()) {
            return;
        }
        if (fileTree.getSelectedFile() == null) {
            return;
        }
        // Makes the path relative by cutting the root directory plus one separator character: root
        // /w/out and file /w/out/a/b.png give a/b.png. The selected file is therefore expected to
        // lie under the tree root.
        String path = fileTree.getSelectedFile().getAbsolutePath();
        path = path
                .substring(fileTree.getRootDir().getAbsolutePath()
                        .length() + 1);
        // Files with the strings2[17] suffix, and resources already open in the pane, are skipped;
        // otherwise the resource opens and tab 1 is shown.
        if (path.endsWith(strings2[17])
                || resourcePane.isOpen(path)) {
            return;
        }

        resourcePane.open(path);
        mainTabs.getSelectionModel().setSelectedIndex(1);
    }

    public final void doExtractAll() {
        if (!kernel.isReady()) {
            return;
        }
        Thread thread = new ExtractAllThread(this);
        thread.start();
        (new WaitDialog(getFrame(), thread,
                UIManager.getString(strings2[55]))).start();
    }

    public final void doTranslate() {
        if (!kernel.isReady()) {
            return;
        }
        if (fileTree.getSelectedFile() == null) {
            return;
        }
        // Cuts the output directory, plus the strings2[18] segment and one more character, off the
        // front of the path, so the selected file must lie below that prefix.
        String path = fileTree.getSelectedFile().getAbsolutePath();
        path = path
                .substring((new StringBuilder(String.valueOf(kernel.getOutputDir())))
                        .append(strings2[18]).toString()
                        .length() + 1)
                .replace("", "")
                .replace("", "");
        // Only files with the strings2[17] suffix that have no class tab yet are opened; the newly
        // added tab is the last one, so it is selected by count minus one.
        if (!path.endsWith(strings2[17])
                || (ProjectManager.indexOfTab(classesTabs, path) >= 0)) {
            return;
        }
        kernel.showClassTab(path);
        classesTabs.getSelectionModel().setSelectedIndex(classesTabs.getTabCount() - 1);
    }

    /**
     * 调用外层反编译器 jad - 生成java文件
     */
    public final void doGenjad() {
        // The input is the file at output directory + version + strings2[0]. If it is missing
        // nothing runs; otherwise a command line made of the tool path, strings2[1] and that
        // file's absolute path is passed to ProcessRunner. The kernel's ready state is not checked
        // here.
        File fileEntity = new File(
                (new StringBuilder(String.valueOf(kernel.getOutputDir())))
                        .append(kernel.getVersion()).append(strings2[0]).toString());
        if (!fileEntity.exists()) {
            return;
        }
        ProcessRunner.execute(
                (new StringBuilder("")).append(AppDirs.toolPath).append(strings2[1]).append(fileEntity.getAbsolutePath()).append("").toString());
    }

    /**
     * Needs the same versioned file as doGenjad, and removes the directory at output directory +
     * strings2[26] recursively before KzipThread starts, so each run begins without that
     * directory.
     */
    public final void doKzip() {
        File file = new File(
                (new StringBuilder(String.valueOf(kernel.getOutputDir()))).append(kernel.getVersion())
                        .append(strings2[0]).toString());
        if (!file.exists()) {
            return;
        }
        java.io.File decompile = new File((new StringBuilder(String.valueOf(kernel.getOutputDir())))
                .append(strings2[26]).toString());
        if (decompile.exists())
            FileUtil.deleteRecursively(decompile);
        Thread thread = new KzipThread(this);
        thread.start();
        (new WaitDialog(getFrame(), thread,
                strings2[27])).start();
    }

    public final void doMorePlugins() {
        if (!kernel.isReady()) {
            return;
        }
        new FileBrowserDialog(this);
    }

    public final void doJres() {
        if (!kernel.isReady()) {
            return;
        }
        (new HelpPanel()).show();
    }

    /**
     * 创建默认偏好设置窗口
     */
    public final void doPreference() {
        (new Window2()).showFor(this);
    }

    /**
     * The dialog's choice is read from the returned map under strings2[14]; a null choice stores
     * nothing. Otherwise it is saved under node strings2[15], key strings2[16], the same entry
     * main() reads at startup.
     */
    public final void doChooselaf() {
        Map map = DialogHelper
                .showLafDialog(getFrame(), null);
        String s = (String) map.get(strings2[14]);

        if (s == null) {
            return;
        }
        try {
            Preferences preferences = RecentStore.node2(strings2[15]);
            preferences.put(strings2[16], s);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Always asks for the Controller to be created when it is missing.
     */
    private final Controller getFindUnit(int typeIndex) {
        return resolveFindUnit(true, typeIndex);
    }

    /**
     * 重新设置对应的searchArea
     */
    private final Controller resolveFindUnit(boolean createIfNeeded, int typeIndex) {
        // All search types share one Controller, stored under the single key strings2[52], so each
        // call rebinds its table. Type 0 with no class tab selected gets a null table; type 0
        // otherwise gets the ResultTable2 inside the selected tab's JScrollPane viewport; any
        // other type, including 1 and 100, gets the plugin explorer's table.
        Controller unit = null;

        if (findUnits != null)
            unit = (Controller) findUnits.get(strings2[52]);
        if ((unit == null) && (createIfNeeded)) {
            unit = createFindUnit();
            findUnits.put(strings2[52], unit);
        }

        if (typeIndex == 0 && classesTabs.getSelectionModel().getSelectedIndex() < 0) {
            unit.setTable(null);
        } else if (typeIndex == 0) {
            TabData data = classesTabs.getModel().getTab(classesTabs.getSelectionModel().getSelectedIndex());
            ResultTable2 resultList = (ResultTable2) ((JScrollPane) classesTabs.getComponentConverter().getComponent(data)).getViewport().getComponent(0);
            unit.setTable(resultList);
        } else {
            ResultTable2 resultList = getPluginExplorer().getResultTable();
            unit.setTable(resultList);
        }

        return unit;
    }

    private final Controller createFindUnit() {
        return new Controller();
    }

    /**
     * Find units live outside the frame's component tree, so after a look-and-feel change each
     * stored unit is cast to Component and refreshed by hand.
     */
    public final void updateUI() {
        super.updateUI();
        if (findUnits != null) {
            Iterator iter = findUnits.values().iterator();
            while (iter
                    .hasNext()) {
                Component unit = (Component) iter.next();
                SwingUtilities.updateComponentTreeUI(unit);
            }
        }
    }

    /**
     * Before any window exists, the class named by strings2[63] is loaded and its static method
     * strings2[59] is called with the class saved by doChooselaf (or null when nothing is saved),
     * the int 0 and null. Any failure prints the stack trace and exits with status 1.
     */
    public static void main(String args[]) {
        try {
            Class initClass = Class.forName(strings2[63]);
            Method method = initClass.getDeclaredMethod(strings2[59], new Class[]{
                    paramClass == null ?
                            (paramClass = class$(strings2[62])) : paramClass, Integer.TYPE,
                    contextClass == null ?
                            (contextClass = class$(strings2[58])) : contextClass
            });
            System.err.println(strings2[60]);
            method.invoke(null, new Object[]{
                    RecentStore.node2(strings2[15]).get(strings2[16], null) == null ? null :
                            Class.forName(RecentStore.node2(strings2[15]).get(strings2[16], null)),
                    new Integer(0),
                    null
            });
        } catch (Exception exception) {
            exception.printStackTrace();
            System.exit(1);
        }
        // Close operation 3 is EXIT_ON_CLOSE. The frame is shown before run() starts on its own
        // thread for the update check, and the icon is set last.
        final Halo halo = new Halo();
        halo.setDefaultCloseOperation(3);
        halo.showFrame();
        (new Thread(halo)).start();
        halo.setIconImage(ImageLoader.loadIcon(halo.getClass(),
                strings2[61]).getImage());
    }

    /**
     * 更新最近使用列表(可在历史记录列表中新增一项)
     */
    public final void updateRecent(String fileName) {
        // Falls back to the third component of the first menu when recentMenu has not been set by
        // initialize.
        if (recentMenu == null) {
            recentMenu = (JMenu) menuBar.getMenu(0).getMenuComponent(2);
        }
        // A null name only rebuilds the menu; otherwise the name is first added to RecentStore,
        // and each stored item becomes a RecentFileAction entry.
        if (fileName != null)
            RecentStore.addRecentItem(fileName);

        List recentItems = RecentStore.getRecentItems();
        recentMenu.removeAll();
        for (int i = 0; i < recentItems.size(); i++) {
            String item = (String) recentItems.get(i);
            JMenuItem mi = new JMenuItem(new RecentFileAction(item));
            mi.setText(item);
            recentMenu.add(mi);
        }
    }

    public final void setPluginMenu(JMenu menu) {
        pluginMenu = menu;
    }

    /**
     * Keeps the first two items of pluginMenu and removes the rest from the end downward: with 5
     * items it removes indices 4, 3 and 2. Then it appends one PluginAction item for each stored
     * name.
     */
    public final void updatePluginMenu(String jarName, String addValue) {
        if (jarName != null)
            RecentStore.addRecentValue(jarName, addValue);
        List recentValues = RecentStore.getRecentNames();
        for (int i = pluginMenu.getItemCount() - 1; i >= 2; i--) {
            pluginMenu.remove(i);
        }
        for (int i = 0; i < recentValues.size(); i++) {
            String item = (String) recentValues.get(i);
            JMenuItem mi = new JMenuItem(new PluginAction(item));
            mi.setIcon(menuIcon);
            mi.setText(item);
            pluginMenu.add(mi);
        }
    }

    private final void handlePopup(MouseEvent e) {
        e.isPopupTrigger();
    }

    /**
     * Modifiers must equal 16 (BUTTON1_MASK) exactly and the click count must be 2, so single
     * clicks, other buttons and left double clicks with modifier keys held are ignored.
     */
    public final void mouseClicked(MouseEvent e) {
        if ((e.getModifiers() == 16)
                && (e.getClickCount() == 2)) {
            if (e.getSource() == searchResults) {
                // The selected search hit gives a row number, parsed as an int, and a class name.
                // If no tab has that name, the kernel opens one and it is taken as the last tab;
                // then the tab is selected and that row is selected in its table.
                SearchUnit unit =
                        (SearchUnit) searchResults.getSelectedItem();
                int rowNum =
                        Integer.parseInt(unit.getRow());
                String tabName = unit.getClassName();

                int indexOfTab = ProjectManager.indexOfTab(classesTabs, tabName);
                if (indexOfTab < 0) {
                    kernel.showClassTab(tabName);
                    classesTabs.getSelectionModel().setSelectedIndex(classesTabs.getTabCount() - 1);
                    indexOfTab = classesTabs.getTabCount() - 1;
                }
                classesTabs.getSelectionModel().setSelectedIndex(indexOfTab);

                TabData data = classesTabs.getModel().getTab(indexOfTab);
                ResultTable2 tmpList = (ResultTable2) ((JScrollPane) classesTabs.getComponentConverter().getComponent(data)).getViewport().getComponent(0);
                tmpList.changeSelection(rowNum, 0, false, false);
            } else {
                // Any other ResultTable2 this window listens to copies columns 0 and 1 of its
                // selected row into the name and value areas.
                if ((e.getSource() instanceof ResultTable2)) {
                    ResultTable2 tmpTable = (ResultTable2) e.getSource();
                    int selectedRow = tmpTable.getSelectedRow();
                    String name = (String) tmpTable.getValueAt(selectedRow, 0);
                    nameArea.setText(name);
                    String value = (String) tmpTable.getValueAt(selectedRow, 1);
                    valueArea.setText(value);
                } else {
                    return;
                }
            }
        }
    }

    public final void mouseEntered(MouseEvent e) {
    }

    public final void mouseExited(MouseEvent e) {
    }

    /**
     * Presses and releases on the tree both go to handlePopup, because Swing reports the popup
     * trigger on press on some platforms and on release on others.
     */
    public final void mousePressed(MouseEvent e) {
        if (e.getSource()
                == fileTree) {
            handlePopup(e);
        }
    }

    public final void mouseReleased(MouseEvent e) {
        if (e.getSource()
                == fileTree) {
            handlePopup(e);
        }
    }

    public final void focusGained(FocusEvent e) {
        // Records the last component that gained focus in the public focusedComponent field.
        focusedComponent = (Component) e.getSource();
    }

    public final void focusLost(FocusEvent e) {
    }

    /**
     * 如果有新版，则提示并打开更新地址
     */
    public final void run() {
        String text = kernel.fetchText();
        String vals[] = text.split("\n");
        if (vals.length > 2) {
            updateUrl = vals[2];
        }
        if (!RecentStore.getLastPath().equals(vals[0])) {
            // Option type 0 is YES_NO_OPTION, and only YES (0) opens updateUrl with the same
            // three-step fallback as doFbm.
            int result =
                    JOptionPane
                            .showConfirmDialog(
                                    this,
                                    vals[1],
                                    UIManager.getString(strings2[2]), 0);

            if (result == 0)
                try {
                    URL url = new URL(updateUrl);
                    boolean flag = UrlOpener.open(url, null);
                    if (!flag)
                        flag = UrlOpener.openDefault(url);
                    if (!flag)
                        UrlOpener.openFallback(url);
                } catch (Exception exception) {
                }
        }
    }

    /**
     * Loads a class by name, turning ClassNotFoundException into NoClassDefFoundError so callers
     * need no checked-exception handling.
     */
    private static Class class$(String classname) {
        try
        {
            return Class.forName(classname);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Lazily filled caches of classes loaded by class$: unitClass for the result columns, and
     * paramClass and contextClass for the parameter types of the startup method in main().
     */
    public static Class unitClass;
    public static Class paramClass;
    public static Class contextClass;

    /**
     * A single character is XORed with 'Y' here, before decodeString applies its own key; any
     * other length passes through unchanged.
     */
    private static char[] prepareChars(String chars) {
        char chs[] = chars.toCharArray();
        chs = chs.length == 1 ? new char[]{
                (char) (chs[0] ^ 'Y')
        } : chs;
        return chs;
    }

    /**
     * XORs each character in place with a key picked by its position modulo 5, so positions 0, 5,
     * 10 share a key, positions 1, 6, 11 the next one, and so on. The result is interned.
     */
    private static String decodeString(char chs[]) {
        int n = chs.length;
        for (int i = 0; i < n; i++) {
            char chc = chs[i];
            char cha;
            switch (i % 5) {
                case 0:
                    cha = '\b';
                    break;

                case 1:
                    cha = '\006';
                    break;

                case 2:
                    cha = '\007';
                    break;

                case 3:
                    cha = '(';
                    break;

                default:
                    cha = 'Y';
                    break;
            }
            chs[i] = (char) (chc ^ cha);
        }

        return (new String(chs)).intern();
    }

    /**
     * Decoded once during class initialization; indices 0 to 63 are used throughout the class as
     * UI keys, layout constraints, preference names, suffixes and class names.
     */
    private static String strings2[] = {
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars("")),
            decodeString(
                    prepareChars(""))
    };

    /**
     * Static accessors that let listener classes built with this window, such as
     * FindButtonListener, reach its private components.
     */
    public static TabbedContainer getClassesTabs(Halo object) {
        return object.classesTabs;
    }

    public static TabbedContainer getMainTabs(Halo object) {
        return object.mainTabs;
    }


    public static FileChooserPanel2 getFileTree(Halo object) {
        return object.fileTree;
    }

    public static JTextArea getNameArea(Halo object) {
        return object.nameArea;
    }

    public static JTextArea getValueArea(Halo object) {
        return object.valueArea;
    }

    public static ResourcePane getResourcePane2(Halo object) {
        return object.resourcePane;
    }
}
