/*
 * Acts as the Swing UI delegate for a CollectionView: it puts one scroll pane in the view and
 * fills it with a lazily built JList when the view's getAutoResizeMode returns 0 to 3, a lazily
 * built JTable when it returns 4, and nothing for any other value. Both child views share the
 * view's selection model and read the view's list and table models, so a mode switch keeps the
 * selection. One ViewMouseHandler per installation serves as mouse, selection, property-change,
 * timer and cell-editor listener. List items are edited by laying a CellEditor component over the
 * cell, while the table uses JTable's own editing. installUI must run before the other instance
 * members, because most of them dereference the view and scroll pane it sets up.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.EventObject;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.CellEditor;
import javax.swing.InputMap;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Provides the TreeUI methods that take a CollectionView (isExpandable, isCollapsible, paintNode,
 * setDepth, getRowHeight) by mapping them onto list or table cell editing; each instance holds one
 * component's child views and edit state.
 */
public class ViewSwitchUI extends TreeUI {

    /**
     * The component this delegate is installed on; set in installUI and cleared in uninstallUI, so
     * every instance member except the static bridges and createUI assumes it is non-null.
     */
    private CollectionView view;
    private JScrollPane scrollPane;
    /**
     * Built on first need and then kept, so switching modes back and forth reuses the same list
     * and table with their listeners; clearViewport drops both.
     */
    private JList listView;
    private JTable tableView;
    /**
     * Single-shot timer created in installUI; startEditor uses whether it is running to tell a
     * first click on a list item from a second one.
     */
    private Timer repaintTimer;
    /**
     * Created lazily by getMouseHandler and nulled by uninstallPropertyListener, so a later
     * install builds a fresh handler.
     */
    private ViewMouseHandler mouseHandler;
    /**
     * True only when no background image is set; copied to both child views, so they stop
     * promising to paint their whole area while an image is present.
     */
    private boolean opaque;
    private Image backgroundImage;
    /**
     * Built by buildColumnMenu on first request and cached; onModelChanged discards the menu and
     * its handler so the next request lists the new columns.
     */
    private JPopupMenu columnMenu;
    private ColumnToggleListener menuHandler;

    /**
     * Fallback sizes by mode for getCellSize: 0 default, 1 list at 80 by 80, 2 header, 3 row at
     * 130 by 150, 4 large. Only the list and row sizes get values in this class, so modes 0, 2 and
     * 4 fall back to null.
     */
    private Dimension defaultCellSize;
    private Dimension listCellSize = new Dimension(80, 80);
    private Dimension headerCellSize;
    private Dimension rowCellSize = new Dimension(130, 150);
    private Dimension largeCellSize;
    /**
     * Starts at -1 and changes only through the static setLastColumn bridge.
     */
    private int lastColumn = -1;
    /**
     * Starts at 2 and is only read, through getPreferredColumn.
     */
    private int preferredColumn = 2;
    /**
     * Action-map names taken from the string table; the static initializer has filled the table
     * before any instance exists, so these initializers see final strings.
     */
    private String navigateKey = strings[33];
    private String commitKey = strings[32];
    private String cancelKey = strings[34];
    private String startEditKey = strings[31];
    /**
     * Column and row recorded by setCellPosition and read back only through getAnchorX and
     * getAnchorY.
     */
    private int anchorX;
    private int anchorY;
    /**
     * List index armed by a first click in startEditor, reset to -1 when a second click consumes
     * it.
     */
    private int currentRow;
    /**
     * Set once a reflective call in setListLayoutMode throws; from then on list layout changes are
     * skipped for this instance.
     */
    private boolean reflectionFailed;
    /**
     * Last CellEditor handed to applyEditor, used for in-place list editing; null when the view's
     * editor value is not a CellEditor.
     */
    private CellEditor cellEditor;
    /**
     * Component laid over the list while an item is edited; non-null exactly while a list edit is
     * active, which hasEditorComponent reports.
     */
    private Component editorComponent;
    /**
     * List index being edited, -1 when none; startEditor uses it to ignore a repeat request for
     * the index already in edit.
     */
    private int editingRow = -1;
    /**
     * Filled by the static initializer; entries serve as UIManager keys, client property names,
     * keystroke texts and action names, each addressed by its fixed index.
     */
    private static String[] strings;

    /**
     * Returns a new delegate for every component, since each instance holds that component's child
     * views and edit state.
     */
    public static ComponentUI createUI(JComponent jc) {
        return new ViewSwitchUI();
    }

    /**
     * The background image is read first because createListView and createTableView copy opaque
     * into the views they build. installListeners runs before installComponents so that
     * syncFromView, reached through updateViewport, already finds default renderers. A component
     * that is not a CollectionView throws ClassCastException at the cast.
     */
    public final void installUI(JComponent jc) {
        view = (CollectionView) jc;
        backgroundImage = readBackgroundImage();
        opaque = (backgroundImage == null);
        installListeners();
        installComponents();
        installPropertyListener();
        // getMouseHandler returns the handler installPropertyListener has just created, so the
        // timer and the property listener share one instance.
        repaintTimer = createRepaintTimer();
    }

    /**
     * The property listener is removed while view is still set; doing it after view is nulled
     * would dereference null. The child views are torn down before the fields are cleared for the
     * same reason.
     */
    public final void uninstallUI(JComponent jc) {
        uninstallPropertyListener();
        uninstallComponents();
        uninstallDefaults();
        view = null;
        repaintTimer = null;
        backgroundImage = null;
        columnMenu = null;
        menuHandler = null;
    }

    /**
     * Installs a default renderer and header renderer only where the view has none, so values set
     * by the application are kept. syncFromView later passes the header renderer value to
     * applyEditor as the editor.
     */
    public final void installListeners() {
        if (view.getCellRenderer() == null) {
            view.setCellRenderer(new StyledLabelCell());
        }
        if (view.getHeaderRenderer() == null) {
            view.setHeaderRenderer(new ValueCellEditor());
        }
    }

    public final void uninstallDefaults() {
    }

    /**
     * Gives the view a BorderLayout holding one scroll pane, whose custom viewport is installed
     * before updateViewport puts the list or table into it. When the UIManager has no border for
     * the key, the scroll pane keeps its own border.
     */
    public final void installComponents() {
        view.setLayout(new BorderLayout());
        scrollPane = new JScrollPane();
        JViewport viewport = createViewport();
        scrollPane.setViewport(viewport);
        updateViewport();
        applyColors(scrollPane.getViewport(), strings[8], strings[26]);
        Border border = UIManager.getBorder(strings[30]);
        if (border != null) {
            scrollPane.setBorder(border);
        }
        view.add(scrollPane, strings[29]);
    }

    /**
     * Builds a new Color from each non-null default's getRGB value, which yields a plain opaque
     * Color rather than the UIManager instance; for example a default with alpha 128 and RGB
     * 0x336699 is applied as opaque 0x336699. A missing key leaves that color of the target
     * unchanged.
     */
    private final void applyColors(JComponent target, String backgroundKey, String foregroundKey) {
        Color defaultBackground = UIManager.getColor(backgroundKey);
        Color defaultForeground = UIManager.getColor(foregroundKey);
        if (defaultBackground != null) {
            target.setBackground(new Color(defaultBackground.getRGB()));
        }
        if (defaultForeground != null) {
            target.setForeground(new Color(defaultForeground.getRGB()));
        }
    }

    /**
     * clearViewport still needs scrollPane, so the field is nulled only after it returns.
     */
    public final void uninstallComponents() {
        view.removeAll();
        view.setLayout(null);
        clearViewport();
        scrollPane = null;
    }

    /**
     * Records whether the current viewport child has focus before swapping and moves focus to the
     * new child, so keyboard focus survives a mode change. The child is replaced only when the
     * wanted view differs, so a repeat call in the same mode keeps the component and its scroll
     * position. A mode outside 0 to 4 empties the viewport.
     */
    private final void updateViewport() {
        Component viewportView = scrollPane.getViewport().getView();
        boolean inFocus = (viewportView != null) ? viewportView.hasFocus() : false;
        if (isTableMode()) {
            if (tableView == null) {
                tableView = createTableView();
            }
            if (viewportView != tableView) {
                scrollPane.setViewportView(tableView);
                if (inFocus) {
                    tableView.requestFocus();
                }
            }
        } else if (isListMode()) {
            if (listView == null) {
                listView = createListView();
            }
            if (viewportView != listView) {
                scrollPane.setViewportView(listView);
                if (inFocus) {
                    listView.requestFocus();
                }
            }
        } else {
            scrollPane.setViewportView(null);
        }
        // Re-applies renderer, editor and table line settings, then the per-mode sizing, layout
        // and scrolling, because a newly built or newly shown view may not yet carry the view's
        // current settings.
        syncFromView();
        applySelectionMode(view.getAutoResizeMode());
    }

    /**
     * abortEdit must run before the fields are nulled, because it checks listView and tableView to
     * pick which edit to cancel.
     */
    private final void clearViewport() {
        scrollPane.setViewportView(null);
        abortEdit();
        listView = null;
        tableView = null;
    }

    /**
     * Returns null when the client property is unset; a value that is not an Image throws
     * ClassCastException.
     */
    private final Image readBackgroundImage() {
        return (Image) view.getClientProperty(strings[10]);
    }

    /**
     * Pushes the current opaque flag to whichever views exist and repaints the viewport so the
     * change shows at once.
     */
    private final void repaintViews() {
        if (listView != null) {
            listView.setOpaque(opaque);
        }
        if (tableView != null) {
            tableView.setOpaque(opaque);
        }
        scrollPane.getViewport().repaint();
    }

    /**
     * Hands this delegate to ViewportImpl; called once per installComponents.
     */
    private final JViewport createViewport() {
        return new ViewportImpl(this);
    }

    /**
     * Lazy accessor; the list is built at most once until clearViewport drops it.
     */
    public final JList getOrCreateListView() {
        if (listView == null) {
            listView = createListView();
        }
        return listView;
    }

    /**
     * Binds three keystrokes in the list's WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map: the navigate
     * stroke to the commitKey name, the cancel stroke to cancelKey and the edit stroke to
     * startEditKey, each handled by a ToolbarAction built with this delegate. The list then shares
     * the view's list and selection models, so the table, when built, sees the same selection.
     */
    public final JList createListView() {
        JList list = new JList<Object>();
        AbstractAction navigateAction = new ToolbarAction(this, strings[4]);
        // The action also stores, under string-table entry 1, the same name it is registered under
        // in the action map.
        navigateAction.putValue(strings[1], commitKey);
        KeyStroke navigateStroke = KeyStroke.getKeyStroke(strings[2]);
        InputMap navigateInput = list.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        ActionMap navigateActionMap = list.getActionMap();
        // When the list offers no input or action map, the binding is skipped and the action just
        // created goes unused.
        if (navigateInput != null && navigateActionMap != null) {
            removeKeyBinding(navigateInput, navigateStroke);
            navigateInput.put(navigateStroke, commitKey);
            navigateActionMap.put(commitKey, navigateAction);
        }
        AbstractAction cancelAction = new ToolbarAction(this, strings[15]);
        cancelAction.putValue(strings[1], cancelKey);
        KeyStroke cancelStroke = KeyStroke.getKeyStroke(strings[16]);
        InputMap cancelInput = list.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        ActionMap cancelActionMap = list.getActionMap();
        if (cancelInput != null && cancelActionMap != null) {
            removeKeyBinding(cancelInput, cancelStroke);
            cancelInput.put(cancelStroke, cancelKey);
            cancelActionMap.put(cancelKey, cancelAction);
        }
        AbstractAction editAction = new ToolbarAction(this, strings[14]);
        editAction.putValue(strings[1], startEditKey);
        KeyStroke editStroke = KeyStroke.getKeyStroke(strings[13]);
        InputMap editInput = list.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        ActionMap editActionMap = list.getActionMap();
        if (editInput != null && editActionMap != null) {
            removeKeyBinding(editInput, editStroke);
            editInput.put(editStroke, startEditKey);
            editActionMap.put(startEditKey, editAction);
        }
        // The same handler instance listens for mouse presses and selection changes on the list.
        ViewMouseHandler handler = getMouseHandler();
        list.addMouseListener(handler);
        // A visible row count of -1 makes JList fit as many items as the available space holds
        // when a wrapping layout orientation is in use.
        list.setVisibleRowCount(-1);
        list.setModel(view.getListModel());
        list.setSelectionModel(view.getSelectionModel());
        list.setComponentOrientation(view.getComponentOrientation());
        list.addListSelectionListener(handler);
        list.setOpaque(opaque);
        Color fallbackBackground = UIManager.getColor(strings[0]);
        if (fallbackBackground != null) {
            list.setBackground(fallbackBackground);
        }
        // Starts with layout mode 1; updateViewport's applySelectionMode replaces it right after
        // with the value from the orientation property or the current mode.
        setListScrollable(list, view.getAutoResizeMode());
        setListLayoutMode(list, 1);
        return list;
    }

    /**
     * Modes 0 and 2 set the list client property to TRUE, while modes 1, 3 and any other value set
     * FALSE; onSelectionModeChanged repeats this on each mode change.
     */
    private final void setListScrollable(JList list, int mode) {
        if (mode == 0 || mode == 2) {
            list.putClientProperty(strings[25], Boolean.TRUE);
        } else {
            list.putClientProperty(strings[25], Boolean.FALSE);
        }
    }

    /**
     * Lazy accessor; the table is built at most once until clearViewport drops it.
     */
    public final JTable getOrCreateTableView() {
        if (tableView == null) {
            tableView = createTableView();
        }
        return tableView;
    }

    /**
     * Builds a ColumnHidingTable that adopts the TableColumnModel stored on the view when there is
     * one, or else stores its own, so one column model instance is shared across table rebuilds.
     * Selection is per cell with row selection off, no grid and no spacing, and the row selection
     * model is the view's. Only the navigate keystroke is bound here, unlike the list's three
     * bindings.
     */
    public final JTable createTableView() {
        JTable table = new ColumnHidingTable(this);
        AbstractAction navigateAction = new ToolbarAction(this, strings[4]);
        navigateAction.putValue(strings[1], commitKey);
        KeyStroke navigateStroke = KeyStroke.getKeyStroke(strings[2]);
        InputMap navigateInput = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        ActionMap navigateActionMap = table.getActionMap();
        if (navigateInput != null && navigateActionMap != null) {
            removeKeyBinding(navigateInput, navigateStroke);
            navigateInput.put(navigateStroke, commitKey);
            navigateActionMap.put(commitKey, navigateAction);
        }
        ViewMouseHandler handler = getMouseHandler();
        TableColumnModel existingModel = (TableColumnModel) view.getClientProperty(strings[5]);
        if (existingModel != null) {
            table.setColumnModel(existingModel);
        } else {
            view.putClientProperty(strings[5], table.getColumnModel());
        }
        // A ColumnSelectionModel replaces the column selection model; this must come before the
        // selection interval is set and the handler attached, since both act on the model
        // installed here.
        table.getColumnModel().setSelectionModel(new ColumnSelectionModel(this, (ColumnHidingTable) table));
        table.setPreferredScrollableViewportSize(null);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setShowGrid(false);
        table.setIntercellSpacing(new Dimension(0, 0));
        table.setCellSelectionEnabled(true);
        table.setRowSelectionAllowed(false);
        Font fallbackFont = UIManager.getFont(strings[6]);
        if (fallbackFont != null) {
            table.setFont(fallbackFont);
        }
        Color fallbackBackground = UIManager.getColor(strings[0]);
        if (fallbackBackground != null) {
            table.setBackground(fallbackBackground);
        }
        table.putClientProperty(strings[7], Boolean.FALSE);
        table.putClientProperty(strings[3], Boolean.TRUE);
        // The table reads a wrapper around the view's table model rather than the model itself.
        TableModel tableModel = createTableModel();
        table.setModel(tableModel);
        table.setSelectionModel(view.getSelectionModel());
        // The view's selected column is a model index, so it is converted to a view position
        // first; for example with model column 2 dragged to view position 0, the interval selected
        // is 0 to 0.
        int viewColumn = table.convertColumnIndexToView(view.getColumn());
        table.getColumnModel().getSelectionModel().setSelectionInterval(viewColumn, viewColumn);
        table.setComponentOrientation(view.getComponentOrientation());
        // The handler listens to both the row and the column selection, so a change of either one
        // reaches it.
        table.getSelectionModel().addListSelectionListener(handler);
        table.getColumnModel().getSelectionModel().addListSelectionListener(handler);
        JTableHeader header = createTableHeader(table.getColumnModel());
        table.setTableHeader(header);
        table.setOpaque(opaque);
        table.addMouseListener(handler);
        return table;
    }

    /**
     * Builds a new wrapper on every call; onModelChanged calls it again so the table follows a
     * replaced view model.
     */
    private final TableModel createTableModel() {
        return new ExtraColumnTableModel(view.getTableModel());
    }

    /**
     * The header gets this delegate and the column model, and every column without its own header
     * renderer is drawn by a HeaderCellRenderer.
     */
    private final JTableHeader createTableHeader(TableColumnModel columnModel) {
        JTableHeader header = new ReorderableTableHeader(this, columnModel);
        HeaderCellRenderer renderer = new HeaderCellRenderer(this);
        header.setDefaultRenderer(renderer);
        return header;
    }

    /**
     * Scans columns in view order and returns the first whose model index matches, or null when
     * that model column is not in the column model; for example with view order model 3, 0, 1, a
     * search for 0 returns the column at view position 1.
     */
    private static TableColumn findColumnByModelIndex(JTable table, int modelIndex) {
        TableColumnModel columnModel = table.getColumnModel();
        int columnCount = columnModel.getColumnCount();
        for (int viewIndex = 0; viewIndex < columnCount; viewIndex++) {
            TableColumn column = columnModel.getColumn(viewIndex);
            if (column.getModelIndex() == modelIndex) {
                return column;
            }
        }
        return null;
    }

    /**
     * Lazily creates the single handler shared by all listener roles during one installation.
     */
    private final ViewMouseHandler getMouseHandler() {
        if (mouseHandler == null) {
            mouseHandler = new ViewMouseHandler(this);
        }
        return mouseHandler;
    }

    /**
     * Removes the keystroke from the map and every ancestor in its parent chain, so lookups
     * through this map find only the binding added next. A null map is ignored.
     */
    private final void removeKeyBinding(InputMap inputMap, KeyStroke key) {
        if (inputMap != null) {
            inputMap.remove(key);
            for (InputMap parent = inputMap.getParent(); parent != null; parent = parent.getParent()) {
                parent.remove(key);
            }
        }
    }

    /**
     * Only mode 4 selects the table.
     */
    private final boolean isTableMode() {
        if (view.getAutoResizeMode() == 4) {
            return true;
        }
        return false;
    }

    /**
     * Modes 0 to 3 select the list; together with isTableMode this leaves every other value with
     * no view.
     */
    private final boolean isListMode() {
        int autoResizeMode = view.getAutoResizeMode();
        if (autoResizeMode == 0 || autoResizeMode == 1 || autoResizeMode == 2 || autoResizeMode == 3) {
            return true;
        }
        return false;
    }

    /**
     * The view's property changes go to the shared handler.
     */
    public final void installPropertyListener() {
        ViewMouseHandler handler = getMouseHandler();
        view.addPropertyChangeListener(handler);
    }

    /**
     * Removes the same instance getMouseHandler gave out, then drops it so a reinstall creates a
     * new handler; Swing ignores removal of a null listener.
     */
    public final void uninstallPropertyListener() {
        view.removePropertyChangeListener(mouseHandler);
        mouseHandler = null;
    }

    /**
     * A list edit takes priority: when a list exists and an overlay is showing, that edit is
     * cancelled; otherwise any edit running in the table is cancelled through its current editor.
     */
    private final void abortEdit() {
        if (listView == null || !hasEditorComponent()) {
            if (tableView != null && tableView.isEditing()) {
                CellEditor editor = tableView.getCellEditor();
                if (editor != null) {
                    editor.cancelCellEditing();
                }
            }
        } else {
            cancelEditorEdit();
        }
    }

    /**
     * Re-reads the image from the client property instead of using the event value, then
     * recomputes opaque and pushes it to whichever views exist.
     */
    private final void onImageChanged(PropertyChangeEvent event) {
        backgroundImage = readBackgroundImage();
        opaque = (backgroundImage == null);
        repaintViews();
    }

    /**
     * Cancels any edit first so an overlay is not left on a list being swapped out, then swaps the
     * viewport child and resets the list's scroll flag for the new mode.
     */
    private final void onSelectionModeChanged(PropertyChangeEvent event) {
        Integer newValue = (Integer) event.getNewValue();
        abortEdit();
        updateViewport();
        if (listView != null) {
            setListScrollable(listView, view.getAutoResizeMode());
        }
    }

    /**
     * Gives the table a fresh empty column model before the new table model, stores it on the view
     * so later rebuilds adopt it, and attaches a new ColumnSelectionModel. The list then gets the
     * new list model. The cached column menu and the sort column and direction properties are
     * cleared, since the menu lists the old model's column names.
     */
    private final void onModelChanged(PropertyChangeEvent event) {
        if (tableView != null) {
            DefaultTableColumnModel newColumnModel = new DefaultTableColumnModel();
            tableView.setColumnModel(newColumnModel);
            view.putClientProperty(strings[5], newColumnModel);
            newColumnModel.setSelectionModel(new ColumnSelectionModel(this, tableView));
            TableModel tableModel = createTableModel();
            tableView.setModel(tableModel);
        }
        if (listView != null) {
            listView.setModel(view.getListModel());
        }
        columnMenu = null;
        menuHandler = null;
        view.putClientProperty(strings[12], null);
        view.putClientProperty(strings[11], null);
    }

    /**
     * Hands the new model to both views so they keep sharing one selection; a value that is not a
     * ListSelectionModel throws ClassCastException.
     */
    private final void onSelectionModelChanged(PropertyChangeEvent event) {
        ListSelectionModel selectionModel = (ListSelectionModel) event.getNewValue();
        if (tableView != null) {
            tableView.setSelectionModel(selectionModel);
        }
        if (listView != null) {
            listView.setSelectionModel(selectionModel);
        }
    }

    /**
     * applySelectionMode runs again because the layout client property and cell size belong to the
     * renderer's component and must be set on the new renderer.
     */
    private final void onRendererChanged(PropertyChangeEvent event) {
        applyRenderer(event.getNewValue());
        applySelectionMode(view.getAutoResizeMode());
    }

    /**
     * Same as the renderer case, but for the editor value and the editor's component.
     */
    private final void onEditorChanged(PropertyChangeEvent event) {
        applyEditor(event.getNewValue());
        applySelectionMode(view.getAutoResizeMode());
    }

    /**
     * Each apply method skips a view that does not exist yet, so this can run before either view
     * is built without touching the missing one.
     */
    private final void syncFromView() {
        applyRenderer(view.getCellRenderer());
        applyEditor(view.getHeaderRenderer());
        applyRowSelection(view.getClientProperty(strings[18]));
        applyVerticalLines(view.getClientProperty(strings[17]));
        applyHorizontalLines(view.getClientProperty(strings[19]));
    }

    /**
     * A renderer implementing both interfaces goes to both views. The table gets it as the default
     * renderer for the class of the view's selected column, so any column the table reports with
     * that same class also uses it; for example if columns 0 and 2 both report String.class and 0
     * is selected, column 2 is drawn with it too.
     */
    private final void applyRenderer(Object renderer) {
        if (renderer instanceof ListCellRenderer && listView != null) {
            listView.setCellRenderer((ListCellRenderer) renderer);
        }
        if (renderer instanceof TableCellRenderer && tableView != null) {
            Class columnClass = view.getTableModel().getColumnClass(view.getColumn());
            if (columnClass != null) {
                tableView.setDefaultRenderer(columnClass, (TableCellRenderer) renderer);
            }
        }
    }

    /**
     * cellEditor is replaced on every call and becomes null for a value that is not a CellEditor,
     * which turns off list editing until one is supplied. The table registration happens only for
     * TableCellEditor values, keyed by the selected column's class, and is never removed here.
     */
    private final void applyEditor(Object editor) {
        if (editor instanceof CellEditor) {
            cellEditor = (CellEditor) editor;
        } else {
            cellEditor = null;
        }
        if (editor instanceof TableCellEditor && tableView != null) {
            Class columnClass = view.getTableModel().getColumnClass(view.getColumn());
            if (columnClass != null) {
                tableView.setDefaultEditor(columnClass, (TableCellEditor) editor);
            }
        }
    }

    /**
     * Only a Boolean value applies; anything else, including null, leaves the table's row
     * selection setting unchanged.
     */
    private final void applyRowSelection(Object selectionProperty) {
        if (selectionProperty instanceof Boolean) {
            Boolean rowSelectionEnabled = (Boolean) selectionProperty;
            if (rowSelectionEnabled != null && tableView != null) {
                tableView.setRowSelectionAllowed(rowSelectionEnabled);
            }
        }
    }

    /**
     * Only a Boolean value applies; anything else, including null, leaves the table's vertical
     * grid lines unchanged.
     */
    private final void applyVerticalLines(Object verticalLinesProperty) {
        if (verticalLinesProperty instanceof Boolean) {
            Boolean showVertical = (Boolean) verticalLinesProperty;
            if (showVertical != null && tableView != null) {
                tableView.setShowVerticalLines(showVertical);
            }
        }
    }

    /**
     * Only a Boolean value applies; anything else, including null, leaves the table's horizontal
     * grid lines unchanged.
     */
    private final void applyHorizontalLines(Object horizontalLinesProperty) {
        if (horizontalLinesProperty instanceof Boolean) {
            Boolean showHorizontal = (Boolean) horizontalLinesProperty;
            if (showHorizontal != null && tableView != null) {
                tableView.setShowHorizontalLines(showHorizontal);
            }
        }
    }

    /**
     * Stores both values together; they are read only through the anchor bridges.
     */
    private final void setCellPosition(int column, int row) {
        anchorX = column;
        anchorY = row;
    }

    private final void setCurrentRow(int row) {
        currentRow = row;
    }

    /**
     * Fires once to the shared handler, 1200 ms after start; startEditor treats a second click
     * within that time as the request to edit.
     */
    private final Timer createRepaintTimer() {
        Timer timer = new Timer(1200, getMouseHandler());
        timer.setRepeats(false);
        return timer;
    }

    /**
     * Updates the renderer and editor components and the cell size for the mode, then picks the
     * list layout: an orientation client property between 0 and 2 wins, and any other value,
     * including unset, derives the layout from the mode through applyListMode. Finally the
     * selected cell or item is scrolled into view in whichever view the mode shows.
     */
    private final void applySelectionMode(int selectionMode) {
        applyColumnState(view.getCellRenderer(), selectionMode);
        applyRowState(view.getHeaderRenderer(), selectionMode);
        Integer orientationProperty = (Integer) view.getClientProperty(strings[24]);
        // An unset property maps to -1 so it takes the mode-based branch; for example a property
        // of 1 calls setListLayoutMode(list, 1), while 5 or null goes to applyListMode.
        int orientation = (orientationProperty != null) ? orientationProperty.intValue() : -1;
        if (orientation >= 0 && orientation <= 2) {
            if (listView != null) {
                setListLayoutMode(listView, orientation);
            }
        } else {
            applyListMode(selectionMode);
        }
        // The table path scrolls to the rectangle of the selected row and column; the list path
        // makes the selected index visible.
        if (isTableMode()) {
            Rectangle cellRect = tableView.getCellRect(tableView.getSelectedRow(), tableView.getSelectedColumn(), false);
            if (cellRect != null) {
                tableView.scrollRectToVisible(cellRect);
            }
        } else if (isListMode()) {
            listView.ensureIndexIsVisible(listView.getSelectedIndex());
        }
    }

    /**
     * Modes 0, 1 and 3 give list layout 2 and mode 2 gives layout 1; mode 4 and any other value
     * leave the layout unchanged. For example switching from mode 3 to mode 2 moves the list from
     * layout 2 to 1.
     */
    private final void applyListMode(int selectionMode) {
        if (listView != null) {
            if (selectionMode == 0 || selectionMode == 1 || selectionMode == 3) {
                setListLayoutMode(listView, 2);
            } else if (selectionMode == 2) {
                setListLayoutMode(listView, 1);
            }
        }
    }

    // Called through reflection; after the first failure it is not tried again.
    private final void setListLayoutMode(JList list, int layoutMode) {
        // The method is looked up by the name in string-table entry 28 with a single int parameter
        // on the list's runtime class, so an override in a JList subclass is found as well. Any
        // exception, such as a missing method, sets reflectionFailed and prints its stack trace.
        if (!reflectionFailed) {
            try {
                Class[] parameterTypes = {int.class};
                Object[] arguments = {new Integer(layoutMode)};
                list.getClass().getMethod(strings[28], parameterTypes).invoke(list, arguments);
            } catch (Exception exception) {
                reflectionFailed = true;
                exception.printStackTrace();
            }
        }
    }

    /**
     * The view's own size for the mode wins; only when it returns null does the per-mode fallback
     * apply. For example mode 1 with no view size gives 80 by 80 and mode 3 gives 130 by 150,
     * while modes 0, 2, 4 and unknown modes give null.
     */
    private final Dimension getCellSize(int selectionMode) {
        Dimension cellSize = view.getSize(selectionMode);
        if (cellSize == null) {
            switch (selectionMode) {
                default:
                    break;
                case 4:
                    return largeCellSize;
                case 3:
                    return rowCellSize;
                case 2:
                    return headerCellSize;
                case 1:
                    return listCellSize;
                case 0:
                    return defaultCellSize;
            }
            return null;
        }
        return cellSize;
    }

    /**
     * Mode 4 sets the table's row height and the preferred width of the selected column from the
     * size, and leaves the table alone when the size is null. Other modes fix every list cell to
     * the size, or pass -1 for both dimensions on a null size so the list measures cells from the
     * renderer; for example mode 1 with no view size fixes list cells at 80 by 80.
     */
    private final void applyCellSize(int selectionMode) {
        Dimension cellSize = getCellSize(selectionMode);
        if (selectionMode == 4) {
            if (tableView != null && cellSize != null) {
                tableView.setRowHeight(cellSize.height);
                // The selected column is a model index and is converted to its view position
                // before the column model is asked for it.
                TableColumn selectedColumn = tableView.getColumnModel()
                        .getColumn(tableView.convertColumnIndexToView(view.getColumn()));
                if (selectedColumn != null) {
                    selectedColumn.setPreferredWidth(cellSize.width);
                }
            }
        } else if (listView != null) {
            if (cellSize == null) {
                listView.setFixedCellWidth(-1);
                listView.setFixedCellHeight(-1);
            } else {
                listView.setFixedCellWidth(cellSize.width);
                listView.setFixedCellHeight(cellSize.height);
            }
        }
    }

    /**
     * Only a StyledLabelCell whose component is a JComponent gets the layout client property: mode
     * 1 sets entry 22, mode 3 entry 23, and every other mode entry 20. The cell size is applied
     * whatever the renderer type.
     */
    private final void applyColumnState(Object renderer, int selectionMode) {
        String layoutValue = null;
        if (renderer instanceof StyledLabelCell) {
            Component renderComponent = ((StyledLabelCell) renderer).getComponent();
            if (renderComponent instanceof JComponent) {
                if (selectionMode == 1) {
                    layoutValue = strings[22];
                } else if (selectionMode == 3) {
                    layoutValue = strings[23];
                } else {
                    layoutValue = strings[20];
                }
                ((JComponent) renderComponent).putClientProperty(strings[21], layoutValue);
            }
        }
        applyCellSize(selectionMode);
    }

    /**
     * Same choice of layout value as applyColumnState, but set on the component returned by the
     * ValueCellEditor's createEditorComponent. The cell size is applied again, so a call to
     * applySelectionMode sizes cells twice with the same result.
     */
    private final void applyRowState(Object editor, int selectionMode) {
        String layoutValue = null;
        if (editor instanceof ValueCellEditor) {
            Component editorComponent = ((ValueCellEditor) editor).createEditorComponent();
            if (editorComponent instanceof JComponent) {
                if (selectionMode == 1) {
                    layoutValue = strings[22];
                } else if (selectionMode == 3) {
                    layoutValue = strings[23];
                } else {
                    layoutValue = strings[20];
                }
                ((JComponent) editorComponent).putClientProperty(strings[21], layoutValue);
            }
        }
        applyCellSize(selectionMode);
    }

    /**
     * A list edit is active exactly while an overlay component exists; table edits are tracked by
     * JTable itself.
     */
    private final boolean hasEditorComponent() {
        if (editorComponent != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when no list edit is active, so callers may proceed. Otherwise it returns
     * whether the editor accepted stopCellEditing, and false when no editor is set.
     */
    private final boolean commitEdit() {
        if (!hasEditorComponent()) {
            return true;
        }
        int index = getEditingIndex();
        if (cellEditor == null || !cellEditor.stopCellEditing()) {
            return false;
        }
        return true;
    }

    /**
     * Writes the editor's value into the view's table model at the edited list index and the
     * view's selected column, so list index i stands for table model row i. Nothing happens unless
     * an overlay exists and an editor is set.
     */
    private final void commitEditorValue() {
        if (editorComponent != null && cellEditor != null) {
            Object value = cellEditor.getCellEditorValue();
            int column = view.getColumn();
            view.getTableModel().setValueAt(value, editingRow, column);
        }
    }

    /**
     * Focus is checked before the overlay is removed, because afterwards the editor no longer sits
     * inside the list and the focus test would miss it. After removal the covered cell is painted
     * at once, the edit state is reset, and focus returns to the list only if it was on the list
     * or inside the editor.
     */
    private final void removeEditorComponent() {
        if (editorComponent != null && cellEditor != null) {
            boolean shouldRequestFocus = false;
            if (listView != null && (listView.hasFocus() || SwingUtilities.findFocusOwner(editorComponent) != null)) {
                shouldRequestFocus = true;
            }
            listView.remove(editorComponent);
            // The shared handler stops receiving this editor's events; startEditor adds it again
            // for the next edit.
            cellEditor.removeCellEditorListener(mouseHandler);
            if (editingRow != -1) {
                Rectangle bounds = listView.getCellBounds(editingRow, editingRow);
                listView.paintImmediately(bounds.x, bounds.y, bounds.width, bounds.height);
            }
            editorComponent = null;
            editingRow = -1;
            if (shouldRequestFocus) {
                listView.requestFocus();
            }
        }
    }

    /**
     * Cancels only when an overlay exists and an editor is set; otherwise it does nothing.
     */
    private final void cancelEditorEdit() {
        if (hasEditorComponent() && cellEditor != null) {
            cellEditor.cancelCellEditing();
        }
    }

    /**
     * A null clue is not a MouseEvent, so edits started this way skip the click timer.
     */
    private final void editRow(int row) {
        startEditor(row, null);
    }

    /**
     * Indexes outside the list model, the index already in edit, and cells rejected by the editor
     * or the table model are ignored. Only a CellEditorBase can supply a component for a list
     * item; any other editor type ends the request with no edit.
     */
    private final void startEditor(int index, EventObject clueObject) {
        if (index >= 0 && index < view.getListModel().getSize()) {
            if (index == editingRow) {
                return;
            }
            if (!canEditCell(clueObject, index)) {
                return;
            }
            // A first click only arms the timer; a second click while it runs starts editing.
            if (clueObject instanceof MouseEvent) {
                if (!repaintTimer.isRunning()) {
                    repaintTimer.start();
                    setCurrentRow(index);
                    return;
                }
                repaintTimer.stop();
                setCurrentRow(-1);
            }
            if (cellEditor instanceof CellEditorBase) {
                Object value = view.getListModel().getElementAt(index);
                boolean selected = listView.isSelectedIndex(index);
                // The local variable shadows the field of the same name; the field is set only
                // after the component is placed and focused.
                Component editorComponent = ((CellEditorBase) cellEditor).getListCellEditorComponent(listView, value, index, selected);
                if (editorComponent == null) {
                    return;
                }
                // The editor is laid over the cell's bounds as a child of the list and painted at
                // once, so it shows without waiting for the next repaint.
                Rectangle bounds = listView.getCellBounds(index, index);
                editorComponent.setBounds(bounds);
                listView.add(editorComponent);
                editorComponent.validate();
                listView.paintImmediately(bounds.x, bounds.y, bounds.width, bounds.height);
                if (editorComponent instanceof JComponent) {
                    ((JComponent) editorComponent).requestDefaultFocus();
                } else {
                    editorComponent.requestFocus();
                }
                // The click that started the edit is converted into the editor's coordinates and
                // redispatched to the deepest component under it, so that click also takes effect
                // in the editor; for example a click at list point (50, 210) on a cell whose
                // bounds start at (0, 200) arrives at (50, 10) in the editor.
                if (clueObject instanceof MouseEvent) {
                    MouseEvent mouseEvent = (MouseEvent) clueObject;
                    Point converted = SwingUtilities.convertPoint(listView, mouseEvent.getPoint(), editorComponent);
                    Component target = SwingUtilities.getDeepestComponentAt(editorComponent, converted.x, converted.y);
                    if (target != null) {
                        target.dispatchEvent(SwingUtilities.convertMouseEvent(listView, mouseEvent, target));
                    }
                }
                // State is recorded last, so the earlier return on a null component leaves no edit
                // marked active.
                this.editorComponent = editorComponent;
                editingRow = index;
                cellEditor.addCellEditorListener(getMouseHandler());
            }
        }
    }

    /**
     * -1 when no list edit is active.
     */
    private final int getEditingIndex() {
        return editingRow;
    }

    /**
     * Both the editor, asked with the triggering event or null, and the table model, asked for the
     * view's selected column, must agree. With no editor set the answer is always false.
     */
    private final boolean canEditCell(EventObject clueObject, int rowIndex) {
        boolean canEditByClue = false;
        if (cellEditor != null && cellEditor.isCellEditable(clueObject)) {
            canEditByClue = true;
        }
        int column = view.getColumn();
        if (!canEditByClue || !view.getTableModel().isCellEditable(rowIndex, column)) {
            return false;
        }
        return true;
    }

    /**
     * Reports whether an edit is running in the view the mode shows; outside table mode only list
     * overlays count.
     */
    public final boolean isExpandable(CollectionView jc) {
        if (isTableMode()) {
            return tableView.isEditing();
        }
        return hasEditorComponent();
    }

    /**
     * Tries to finish the current edit and returns whether it finished; with no edit running it
     * returns true. Table mode stops JTable's editor, and other modes go through commitEdit.
     */
    public final boolean isCollapsible(CollectionView jc) {
        if (isTableMode()) {
            if (tableView.isEditing()) {
                CellEditor editor = tableView.getCellEditor();
                if (editor != null) {
                    return editor.stopCellEditing();
                }
                return true;
            }
            return true;
        }
        return commitEdit();
    }

    /**
     * Cancels the current edit in the view the mode shows; outside table mode cancelEditorEdit
     * does nothing when no overlay exists.
     */
    public final void paintNode(CollectionView jc) {
        if (isTableMode()) {
            if (tableView.isEditing()) {
                CellEditor editor = tableView.getCellEditor();
                if (editor != null) {
                    editor.cancelCellEditing();
                }
            }
        } else {
            cancelEditorEdit();
        }
    }

    /**
     * Starts editing the given row: in table mode at the view's selected column converted to its
     * view position, otherwise through editRow, which bypasses the click timer.
     */
    public final void setDepth(CollectionView jc, int row) {
        if (isTableMode()) {
            int column = tableView.convertColumnIndexToView(jc.getColumn());
            tableView.editCellAt(row, column);
        } else {
            editRow(row);
        }
    }

    /**
     * Returns the row in edit, or -1 when none, from JTable in table mode and from editingRow
     * otherwise.
     */
    public final int getRowHeight(CollectionView jc) {
        if (isTableMode()) {
            return tableView.getEditingRow();
        }
        return getEditingIndex();
    }

    /**
     * Creates one check box per model column in model order, so the item at menu position i
     * belongs to model column i. The view's selected column gets a disabled item, and all items
     * share one ColumnToggleListener. The result is cached until onModelChanged clears it.
     */
    private final JPopupMenu buildColumnMenu() {
        if (columnMenu == null) {
            columnMenu = new JPopupMenu();
            menuHandler = new ColumnToggleListener(this);
            TableModel tableModel = view.getTableModel();
            int selectedColumn = view.getColumn();
            int columnCount = tableModel.getColumnCount();
            for (int column = 0; column < columnCount; column++) {
                String columnName = tableModel.getColumnName(column);
                JCheckBoxMenuItem menuItem = new JCheckBoxMenuItem(columnName);
                menuItem.setEnabled(column != selectedColumn);
                menuItem.addActionListener(menuHandler);
                columnMenu.add(menuItem);
            }
            if (tableView != null) {
                TableColumnModel columnModel = tableView.getColumnModel();
                int visibleColumnCount = columnModel.getColumnCount();
                // Checks the items of columns present in the table's column model, found by model
                // index because menu position follows model order. The loop stops one short of the
                // column count, so the column at the last view position is not checked here; for
                // example with view order model 2, 0, 3, items 2 and 0 are checked and item 3 is
                // not.
                for (int viewIndex = 0; viewIndex < visibleColumnCount - 1; viewIndex++) {
                    TableColumn tableColumn = columnModel.getColumn(viewIndex);
                    int modelIndex = tableColumn.getModelIndex();
                    JCheckBoxMenuItem menuItem = (JCheckBoxMenuItem) columnMenu.getComponent(modelIndex);
                    menuItem.setSelected(true);
                }
            }
        }
        return columnMenu;
    }

    /**
     * Returns -1 when the property is unset; setSortColumn stores null for any negative value, so
     * -1 round-trips as unset.
     */
    private final int readSortColumn() {
        Integer sortColumn = (Integer) view.getClientProperty(strings[12]);
        return (sortColumn != null) ? sortColumn.intValue() : -1;
    }

    /**
     * For example 3 is stored as Integer 3, while -1 or -5 remove the value by storing null.
     */
    private final void setSortColumn(int sortColumn) {
        Integer sortProperty = (sortColumn >= 0) ? new Integer(sortColumn) : null;
        view.putClientProperty(strings[12], sortProperty);
    }

    /**
     * Reads false when the property is unset.
     */
    private final boolean readSortAscending() {
        Boolean sortAscending = (Boolean) view.getClientProperty(strings[11]);
        return (sortAscending != null) ? sortAscending.booleanValue() : false;
    }

    /**
     * Stores a Boolean and never null, so once set the direction stays readable until
     * onModelChanged clears it.
     */
    private final void setSortAscending(boolean sortAscending) {
        Boolean ascendingProperty = sortAscending ? Boolean.TRUE : Boolean.FALSE;
        view.putClientProperty(strings[11], ascendingProperty);
    }

    /**
     * Repaints only the header cells of the previous and the new sort column, skipping -1 for
     * unset; for example moving the sort from 1 to 3 repaints header rectangles 1 and 3. The
     * values go straight to getHeaderRect, which takes view positions.
     */
    private final void onSortIndexChanged(PropertyChangeEvent event) {
        Integer oldSortIndex = (Integer) event.getOldValue();
        Integer newSortIndex = (Integer) event.getNewValue();
        int oldColumn = (oldSortIndex != null) ? oldSortIndex.intValue() : -1;
        int newColumn = (newSortIndex != null) ? newSortIndex.intValue() : -1;
        if (tableView != null) {
            JTableHeader header = tableView.getTableHeader();
            if (header != null) {
                if (oldColumn >= 0) {
                    Rectangle oldRect = header.getHeaderRect(oldColumn);
                    header.repaint(oldRect);
                }
                if (newColumn >= 0) {
                    Rectangle newRect = header.getHeaderRect(newColumn);
                    header.repaint(newRect);
                }
            }
        }
    }

    /**
     * Ignores the event's values and repaints the header cell of the column read from the sort
     * column property, if one is set.
     */
    private final void onSelectedColumnChanged(PropertyChangeEvent event) {
        int selectedColumn = readSortColumn();
        if (tableView != null && selectedColumn >= 0) {
            JTableHeader header = tableView.getTableHeader();
            if (header != null) {
                Rectangle headerRect = header.getHeaderRect(selectedColumn);
                header.repaint(headerRect);
            }
        }
    }

    /**
     * A null color restores UIManager defaults, entry 9 for the list and entry 8 for the table and
     * viewport; a non-null color goes to all three. scrollPane is dereferenced in both branches,
     * so this needs an installed delegate.
     */
    private final void onBackgroundChanged(PropertyChangeEvent event) {
        Color background = (Color) event.getNewValue();
        if (background == null) {
            if (listView != null) {
                listView.setBackground(UIManager.getColor(strings[9]));
            }
            if (tableView != null) {
                tableView.setBackground(UIManager.getColor(strings[8]));
            }
            scrollPane.getViewport().setBackground(UIManager.getColor(strings[8]));
        } else {
            if (listView != null) {
                listView.setBackground(background);
            }
            if (tableView != null) {
                tableView.setBackground(background);
            }
            scrollPane.getViewport().setBackground(background);
        }
    }

    /**
     * Follows the background handler, but leaves the viewport's foreground untouched; null
     * restores entry 27 on the list and entry 26 on the table.
     */
    private final void onForegroundChanged(PropertyChangeEvent event) {
        Color foreground = (Color) event.getNewValue();
        if (foreground == null) {
            if (listView != null) {
                listView.setForeground(UIManager.getColor(strings[27]));
            }
            if (tableView != null) {
                tableView.setForeground(UIManager.getColor(strings[26]));
            }
        } else {
            if (listView != null) {
                listView.setForeground(foreground);
            }
            if (tableView != null) {
                tableView.setForeground(foreground);
            }
        }
    }

    /**
     * Passes the new value, null included, straight to the scroll pane, so clearing the property
     * removes the border instead of restoring the UIManager one.
     */
    private final void onBorderChanged(PropertyChangeEvent event) {
        Border border = (Border) event.getNewValue();
        scrollPane.setBorder(border);
    }

    /**
     * Same choice as in applySelectionMode: 0 to 2 sets the list layout directly, and any other
     * value or null falls back to the layout for the current mode.
     */
    private final void onListModeChanged(PropertyChangeEvent event) {
        Integer orientationProperty = (Integer) event.getNewValue();
        int orientation = (orientationProperty != null) ? orientationProperty.intValue() : -1;
        if (orientation >= 0 && orientation <= 2) {
            if (listView != null) {
                setListLayoutMode(listView, orientation);
            }
        } else {
            applyListMode(view.getAutoResizeMode());
        }
    }

    /**
     * The event's old value is compared with the current mode and, when equal, used as the mode
     * for applyCellSize; for example old value 1 in mode 1 re-applies the list size, while old
     * value 3 in mode 1 does nothing. A null old value throws NullPointerException on unboxing.
     */
    private final void onCellSizeModeChanged(PropertyChangeEvent event) {
        int oldSize = ((Integer) event.getOldValue()).intValue();
        int currentMode = view.getAutoResizeMode();
        if (oldSize == currentMode) {
            applyCellSize(oldSize);
        }
    }

    /**
     * From here on, static bridges give code outside the class access to private fields and
     * methods; each passes straight through to the member it names and adds no checks.
     */
    public static int getLastColumn(ViewSwitchUI ui) {
        return ui.lastColumn;
    }

    /**
     * Returns -1 when no sort column is set.
     */
    public static int getSortColumn(ViewSwitchUI ui) {
        return ui.readSortColumn();
    }

    public static boolean isSortAscending(ViewSwitchUI ui) {
        return ui.readSortAscending();
    }

    /**
     * Returns null after uninstallUI.
     */
    public static CollectionView getView2(ViewSwitchUI ui) {
        return ui.view;
    }

    /**
     * Null until the list is first needed and again after clearViewport.
     */
    public static JList getListView(ViewSwitchUI ui) {
        return ui.listView;
    }

    /**
     * Starts an edit with no clue object, so the click timer is skipped.
     */
    public static void editRow(ViewSwitchUI ui, int row) {
        ui.editRow(row);
    }

    public static void cancelEditorEdit(ViewSwitchUI ui) {
        ui.cancelEditorEdit();
    }

    public static void onSelectionModeChanged(ViewSwitchUI ui, PropertyChangeEvent event) {
        ui.onSelectionModeChanged(event);
    }

    public static void onModelChanged(ViewSwitchUI ui, PropertyChangeEvent event) {
        ui.onModelChanged(event);
    }

    public static void onSelectionModelChanged(ViewSwitchUI ui, PropertyChangeEvent event) {
        ui.onSelectionModelChanged(event);
    }

    public static void onRendererChanged(ViewSwitchUI ui, PropertyChangeEvent event) {
        ui.onRendererChanged(event);
    }

    public static void onEditorChanged(ViewSwitchUI ui, PropertyChangeEvent event) {
        ui.onEditorChanged(event);
    }

    public static void applyRowSelection(ViewSwitchUI ui, Object rowSelection) {
        ui.applyRowSelection(rowSelection);
    }

    public static void applyVerticalLines(ViewSwitchUI ui, Object verticalLines) {
        ui.applyVerticalLines(verticalLines);
    }

    public static void applyHorizontalLines(ViewSwitchUI ui, Object horizontalLines) {
        ui.applyHorizontalLines(horizontalLines);
    }

    public static void onImageChanged(ViewSwitchUI ui, PropertyChangeEvent event) {
        ui.onImageChanged(event);
    }

    /**
     * Forwards to onSortIndexChanged under a different name.
     */
    public static void onSortChanged(ViewSwitchUI ui, PropertyChangeEvent event) {
        ui.onSortIndexChanged(event);
    }

    public static void onSelectedColumnChanged(ViewSwitchUI ui, PropertyChangeEvent event) {
        ui.onSelectedColumnChanged(event);
    }

    public static void onBackgroundChanged(ViewSwitchUI ui, PropertyChangeEvent event) {
        ui.onBackgroundChanged(event);
    }

    public static void onForegroundChanged(ViewSwitchUI ui, PropertyChangeEvent event) {
        ui.onForegroundChanged(event);
    }

    public static void onBorderChanged(ViewSwitchUI ui, PropertyChangeEvent event) {
        ui.onBorderChanged(event);
    }

    public static void onListModeChanged(ViewSwitchUI ui, PropertyChangeEvent event) {
        ui.onListModeChanged(event);
    }

    public static void onCellSizeModeChanged(ViewSwitchUI ui, PropertyChangeEvent event) {
        ui.onCellSizeModeChanged(event);
    }

    /**
     * Writes the editor's value only while an overlay exists; call it before
     * removeEditorComponent, which clears editingRow.
     */
    public static void commitEditorValue(ViewSwitchUI ui) {
        ui.commitEditorValue();
    }

    public static void removeEditorComponent(ViewSwitchUI ui) {
        ui.removeEditorComponent();
    }

    /**
     * Returns null after uninstallUI.
     */
    public static Timer getRepaintTimer(ViewSwitchUI ui) {
        return ui.repaintTimer;
    }

    public static boolean isTableMode(ViewSwitchUI ui) {
        return ui.isTableMode();
    }

    public static int getAnchorX(ViewSwitchUI ui) {
        return ui.anchorX;
    }

    public static int getAnchorY(ViewSwitchUI ui) {
        return ui.anchorY;
    }

    /**
     * Null until the table is first needed and again after clearViewport.
     */
    public static JTable getTableView(ViewSwitchUI ui) {
        return ui.tableView;
    }

    public static boolean isListMode(ViewSwitchUI ui) {
        return ui.isListMode();
    }

    /**
     * -1 once a second click has consumed the armed index.
     */
    public static int getCurrentRow(ViewSwitchUI ui) {
        return ui.currentRow;
    }

    public static void abortEdit(ViewSwitchUI ui) {
        ui.abortEdit();
    }

    /**
     * With a MouseEvent clue the click timer decides whether editing starts now or is only armed.
     */
    public static void startEditor(ViewSwitchUI ui, int row, EventObject clueObject) {
        ui.startEditor(row, clueObject);
    }

    public static void setCurrentRow(ViewSwitchUI ui, int row) {
        ui.setCurrentRow(row);
    }

    public static int getPreferredColumn(ViewSwitchUI ui) {
        return ui.preferredColumn;
    }

    public static String getNavigateKey(ViewSwitchUI ui) {
        return ui.navigateKey;
    }

    /**
     * Returns the cached menu only, which stays null until buildColumnMenu runs.
     */
    public static JPopupMenu getColumnMenu(ViewSwitchUI ui) {
        return ui.columnMenu;
    }

    /**
     * Returns null when no column has that model index.
     */
    public static TableColumn getColumnByModelIndex(JTable table, int modelIndex) {
        return findColumnByModelIndex(table, modelIndex);
    }

    public static void setSortColumn(ViewSwitchUI ui, int sortColumn) {
        ui.setSortColumn(sortColumn);
    }

    public static void setSortAscending(ViewSwitchUI ui, boolean sortAscending) {
        ui.setSortAscending(sortAscending);
    }

    /**
     * The only place lastColumn changes.
     */
    public static void setLastColumn(ViewSwitchUI ui, int lastColumn) {
        ui.lastColumn = lastColumn;
    }

    /**
     * Builds the menu on the first call and returns the cached one afterwards.
     */
    public static JPopupMenu buildColumnMenu(ViewSwitchUI ui) {
        return ui.buildColumnMenu();
    }

    /**
     * Null when no image client property is set.
     */
    public static Image getBackgroundImage(ViewSwitchUI ui) {
        return ui.backgroundImage;
    }

    public static void setCellPosition(ViewSwitchUI ui, int column, int row) {
        ui.setCellPosition(column, row);
    }

    /**
     * True exactly when no background image is set.
     */
    public static boolean isOpaque(ViewSwitchUI ui) {
        return ui.opaque;
    }

    // Decodes the string table holding the UI keys and property names.
    static {
        // Entries are built one per block into a local array and published in one step at the end,
        // so the static field never refers to a partly filled table.
        String[] strings = new String[35];
        {
            // Each character is XORed in place with a key picked by its position modulo 5, so the
            // same five keys repeat along the string; running the same loop again restores the
            // input.
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 0 is the UIManager color key for the background of newly built lists and
            // tables.
            strings[0] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 1 is the action property key under which each ToolbarAction stores its binding
            // name.
            strings[1] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 2 is the keystroke text bound to the navigate action on both views.
            strings[2] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 3 names a table client property set to TRUE when the table is built.
            strings[3] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 4 is passed to the ToolbarAction behind the navigate binding.
            strings[4] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 5 names the view client property holding the shared TableColumnModel.
            strings[5] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 6 is the UIManager font key for the table.
            strings[6] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 7 names a table client property set to FALSE when the table is built.
            strings[7] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 8 is the UIManager color key for the viewport background and for resetting the
            // table's background.
            strings[8] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 9 is the UIManager color key used to reset the list's background.
            strings[9] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 10 names the view client property holding the background image.
            strings[10] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 11 names the view client property holding the sort direction.
            strings[11] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 12 names the view client property holding the sort column.
            strings[12] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 13 is the keystroke text bound to the start-edit action on the list.
            strings[13] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 14 is passed to the ToolbarAction behind the start-edit binding.
            strings[14] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 15 is passed to the ToolbarAction behind the cancel binding.
            strings[15] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 16 is the keystroke text bound to the cancel action on the list.
            strings[16] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 17 names the view client property for the table's vertical lines.
            strings[17] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 18 names the view client property for the table's row selection.
            strings[18] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 19 names the view client property for the table's horizontal lines.
            strings[19] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 20 is the layout value for every mode other than 1 and 3.
            strings[20] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 21 is the client property key set on the renderer and editor components.
            strings[21] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 22 is the layout value for mode 1.
            strings[22] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 23 is the layout value for mode 3.
            strings[23] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 24 names the view client property that overrides the list layout.
            strings[24] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 25 names the list client property set by setListScrollable.
            strings[25] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 26 is the UIManager foreground key for the viewport and for resetting the
            // table's foreground.
            strings[26] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 27 is the UIManager color key used to reset the list's foreground.
            strings[27] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 28 is the method name setListLayoutMode looks up by reflection.
            strings[28] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 29 is the BorderLayout constraint under which the scroll pane is added.
            strings[29] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 30 is the UIManager border key for the scroll pane.
            strings[30] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 31 is the action name stored in startEditKey.
            strings[31] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 32 is the action name stored in commitKey.
            strings[32] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 33 is the action name stored in navigateKey.
            strings[33] = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            char[] encrypted = chars;
            for (int index = 0; (length = length) > index; index++) {
                char[] array = encrypted;
                int index2 = index;
                char currentChar = array[index2];
                int key;
                switch (index % 5) {
                    case 4:
                    default:
                        key = 100;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 0:
                        key = 102;
                        break;
                }
                array[index2] = (char) (currentChar ^ key);
            }
            chars = encrypted;
            // Entry 34 is the action name stored in cancelKey.
            strings[34] = new String(chars).intern();
        }
        // The table becomes visible to instance initializers only here, after all 35 entries are
        // filled.
        ViewSwitchUI.strings = strings;
    }
}
