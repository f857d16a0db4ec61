/*
 * Swing container derived from Accordion that holds several lists, each wrapped in a
 * ScrollArrowsPane. It keeps one shared cell renderer, row renderer, color scheme and mode for all
 * of them. Each setter only stores its value and fires a property change keyed by an entry of
 * stringTable. The private on...Changed methods, exposed through the static handle...Change
 * bridges, push each new value into every list. Action listeners live in the inherited
 * listenerList under a listener class that is resolved by name once and then cached.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.event.EventListenerList;
import javax.swing.plaf.basic.BasicArrowButton;

public class ListContainerBase extends Accordion implements Accessible {

    /**
     * The values accepted by setMode; checkMode rejects anything outside 0 to 3.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTIPLE = 2;
    public static final int MODE_RANGE = 3;

    /**
     * Passed to each new list by createList and to existing BaseList lists by onModeChanged.
     */
    private int mode = MODE_SINGLE;
    private StyledLabelCell cellRenderer;
    private ValueCellEditor rowRenderer;
    private ColorScheme2 colorScheme;

    /**
     * Created lazily by getMouseHandler; the same instance is the property listener on this
     * container and the mouse and motion listener on every list.
     */
    private ListEventHandler mouseHandler;

    // Listener type key, resolved lazily by name
    public static Class listenerClass2;

    /**
     * Entries by position, as used below: 0 is the listener class name, 1 the row renderer
     * property, 2 and 3 the client property keys, 4 the invalid-mode message, 5 the mode property,
     * 6 the cell renderer property and 7 the color scheme property.
     */
    private static String[] stringTable;

    static {
        String[] strings = new String[8];
        strings[0] = "".intern();
        strings[1] = "".intern();
        strings[2] = "".intern();
        strings[3] = "".intern();
        strings[4] = "".intern();
        strings[5] = "".intern();
        strings[6] = "".intern();
        strings[7] = "".intern();
        stringTable = strings;
    }

    /**
     * Both renderers are set before the mouse handler is added as property listener, so that
     * handler never sees those first two changes. setSelectionMode3(0) then publishes client
     * properties to both components.
     */
    public ListContainerBase() {
        setCellRenderer(new StyledLabelCell());
        setRowRenderer(new ValueCellEditor());
        addPropertyChangeListener(getMouseHandler());
        setSelectionMode3(0);
    }

    /**
     * Refreshes the shared cell renderer and the shared row renderer; a null renderer is skipped.
     */
    public final void updateUI() {
        AbstractCellRenderer cellRenderer = getCellRenderer();
        if (cellRenderer != null) {
            cellRenderer.updateUI();
        }
        
        CellEditorBase editor = isSingleSelection();
        if (editor != null) {
            editor.refreshUI();
        }
    }

    /**
     * Fires under stringTable[6]. When the change reaches onCellRendererChanged, every list gets
     * the renderer, and a null value is replaced by a new default.
     */
    public final void setCellRenderer(StyledLabelCell cellRenderer) {
        StyledLabelCell oldValue = this.cellRenderer;
        this.cellRenderer = cellRenderer;
        firePropertyChange(stringTable[6], oldValue, cellRenderer);
    }

    public final StyledLabelCell getCellRenderer() {
        return cellRenderer;
    }

    /**
     * Fires under stringTable[1]; onRowRendererChanged applies the value to BaseList lists and
     * replaces null with a default.
     */
    public final void setRowRenderer(ValueCellEditor rowRenderer) {
        ValueCellEditor oldValue = this.rowRenderer;
        this.rowRenderer = rowRenderer;
        firePropertyChange(stringTable[1], oldValue, rowRenderer);
    }

    /**
     * Returns the shared row renderer stored by setRowRenderer.
     */
    public final ValueCellEditor isSingleSelection() {
        return rowRenderer;
    }

    /**
     * Fires under stringTable[7]; onColorSchemeChanged hands the scheme to both shared renderers.
     */
    public final void setColorScheme(ColorScheme2 colorScheme) {
        ColorScheme2 oldValue = this.colorScheme;
        this.colorScheme = colorScheme;
        firePropertyChange(stringTable[7], oldValue, colorScheme);
    }

    /**
     * Returns the stored color scheme; it creates nothing.
     */
    public final ColorScheme2 createDefaultButton() {
        return colorScheme;
    }

    /**
     * Validation runs first, so an invalid mode leaves the state unchanged and fires nothing. The
     * int overload of firePropertyChange skips equal values, yet revalidate and repaint still run.
     */
    public final void setMode(int mode) {
        checkMode(mode);
        int oldMode = this.mode;
        this.mode = mode;
        firePropertyChange(stringTable[5], oldMode, mode);
        revalidate();
        repaint();
    }

    /**
     * Accepts 0, 1, 2 and 3. For example, 4 passes all three inequalities, is not MODE_RANGE, and
     * so throws IllegalArgumentException with stringTable[4] as its message.
     */
    private final void checkMode(int mode) {
        if (mode != MODE_NONE && mode != MODE_SINGLE && mode != MODE_MULTIPLE) {
            if (mode == MODE_RANGE) {
                return;
            }
            throw new IllegalArgumentException(stringTable[4]);
        }
        return;
    }

    /**
     * Returns the current mode.
     */
    public final int getHandler() {
        return mode;
    }

    /**
     * Right after the inherited selection mode changes, the resulting state is published to both
     * the renderer and the editor component.
     */
    public final void setSelectionMode3(int selectionMode) {
        super.setSelectionMode2(selectionMode);

        updateClientProperties(true, true);
    }

    /**
     * True exactly when the inherited getSelectionMode3 returns 0.
     */
    private final boolean hasNoItems() {

        if (getSelectionMode3() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when no cell renderer is set or its component is not a JComponent, since only a
     * JComponent carries client properties.
     */
    private final JComponent getRendererComponent() {
        StyledLabelCell renderer = getCellRenderer();
        if (renderer != null) {
            Component component = renderer.getComponent();
            if (component instanceof JComponent) {
                return (JComponent) component;
            }
        }
        return null;
    }

    /**
     * Same lookup as getRendererComponent, applied to the row renderer's editor component.
     */
    private final JComponent stopAnimation() {
        ValueCellEditor editor = isSingleSelection();
        if (editor != null) {
            Component component = editor.createEditorComponent();
            if (component instanceof JComponent) {
                return (JComponent) component;
            }
        }
        return null;
    }

    // Publishes the selection state as client properties on the renderer and/or editor components
    private final void updateClientProperties(boolean renderer, boolean editor) {
        boolean hasNoElements;
        boolean hasElements;
        JComponent rendererComponent;
        JComponent editorComponent;
        Boolean isEmptyValue, hasItemsValue;

        hasNoElements = hasNoItems();

        hasElements = !hasNoElements;

        // The two flags always hold opposite values. For example, when getSelectionMode3() returns
        // 0, key stringTable[2] gets TRUE and key stringTable[3] gets FALSE.
        isEmptyValue = hasNoElements ? Boolean.TRUE : Boolean.FALSE;

        hasItemsValue = hasElements ? Boolean.TRUE : Boolean.FALSE;

        // Each side is skipped when it is not requested or its component is missing, so a renderer
        // change refreshes only the renderer side.
        if (renderer) {
            rendererComponent = getRendererComponent();
            if (rendererComponent != null) {
                rendererComponent.putClientProperty(stringTable[2], isEmptyValue);
                rendererComponent.putClientProperty(stringTable[3], hasItemsValue);
            }
        }

        if (editor) {
            editorComponent = stopAnimation();
            if (editorComponent != null) {
                editorComponent.putClientProperty(stringTable[2], isEmptyValue);
                editorComponent.putClientProperty(stringTable[3], hasItemsValue);
            }
        }
    }

    public final void addList(ListModel listModel) {
        addListWithAction(listModel, null);
    }

    /**
     * Appends by passing the current item count as the insertion index.
     */
    public final void addListWithAction(ListModel listModel, Action action) {
        addListAt(listModel, action, getItemCount());
    }

    public final void addListAt(ListModel listModel, Action action, int index) {
        insertComponent(wrapInScrollPane(listModel), action, index);
    }

    /**
     * Does nothing when no list holds this exact model.
     */
    public final void removeList(ListModel listModel) {
        int index = indexOfList(listModel);
        if (index != -1) {
            removeComponentAt(index);
        }
    }

    private final Component wrapInScrollPane(ListModel listModel) {
        return (new ScrollArrowsPane(createList(listModel)));
    }

    /**
     * Each list starts with selection mode 0 (single selection) and four visible rows. It also
     * takes the container's current mode, its shared renderers and the shared mouse handler. Later
     * changes to these reach it only through the on...Changed methods.
     */
    public final JList createList(ListModel listModel) {
        ButtonListView list = new ButtonListView(listModel);
        list.setRequestFocusEnabled(false);
        list.setSelectionMode(0);
        list.setVisibleRowCount(4);
        list.setMode(getHandler());
        list.setCellRenderer(getCellRenderer());
        list.setRowRenderer(isSingleSelection());
        list.addMouseListener(getMouseHandler());
        list.addMouseMotionListener(getMouseHandler());
        return list;
    }

    /**
     * Accepts either a bare JList or a JScrollPane whose viewport view is a JList; anything else
     * yields null, which callers skip.
     */
    public final JList getListAt(int index) {
        Component component = getComponentAt(index);
        if (component instanceof JList) {
            return (JList) component;
        }
        if (component instanceof JScrollPane) {
            Component view = ((JScrollPane) component).getViewport().getView();
            if (view instanceof JList) {
                return (JList) view;
            }
            return null;
        }
        return null;
    }

    /**
     * Linear scan that compares models by reference, not by equals; returns -1 when no list
     * matches.
     */
    public final int indexOfList(ListModel listModel) {
        int count = getItemCount();
        for (int index = 0; index < count; index++) {
            JList list = getListAt(index);
            if (list != null && list.getModel() == listModel) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Reads the selection of the list at the container's selected index. Returns null when no
     * index is selected or no list is found there.
     */
    public final Object getSelectedValue() {
        int index = getSelectedIndex();
        if (index != -1) {
            JList l1 = getListAt(index);
            if (l1 != null) {
                return l1.getSelectedValue();
            }
        }
        return null;
    }

    public final void addActionListener(ActionListener l) {
        EventListenerList eventListenerList = listenerList;
        // On first use the listener class is resolved from stringTable[0] and cached in
        // listenerClass2, and a missing class becomes NoClassDefFoundError. The same steps repeat
        // in removeActionListener, getActionListeners and fireActionPerformed, so all four use one
        // key.
        Class listenerType = listenerClass2;
        if (listenerType == null) {
            try {
                listenerType = Class.forName(stringTable[0]);
            } catch (ClassNotFoundException exception) {
                throw new NoClassDefFoundError(exception.getMessage());
            }
            listenerClass2 = listenerType;
        }
        eventListenerList.add(listenerType, l);
    }

    public final void removeActionListener(ActionListener l) {
        EventListenerList eventListenerList = listenerList;
        Class listenerType = listenerClass2;
        if (listenerType == null) {
            try {
                listenerType = Class.forName(stringTable[0]);
            } catch (ClassNotFoundException exception) {
                throw new NoClassDefFoundError(exception.getMessage());
            }
            listenerClass2 = listenerType;
        }
        eventListenerList.remove(listenerType, l);

    }

    public final ActionListener[] getActionListeners() {
        EventListenerList eventListenerList = listenerList;
        Class listenerType = listenerClass2;
        if (listenerType == null) {
            try {
                listenerType = Class.forName(stringTable[0]);
            } catch (ClassNotFoundException exception) {
                throw new NoClassDefFoundError(exception.getMessage());
            }
            listenerClass2 = listenerType;
        }
        return ((ActionListener[]) eventListenerList.getListeners(listenerType));
    }

    public final void fireActionPerformed(ActionEvent e) {
        // getListenerList holds type and listener pairs, so stepping by 2 from the end visits each
        // type slot. For example, 3 pairs give length 6, indices 4, 2 and 0 are checked, and the
        // last-added listener runs first.
        Object[] listeners = listenerList.getListenerList();
        for (int index = listeners.length - 2; index >= 0; index -= 2) {
            Object entryType = listeners[index];
            Class listenerType = listenerClass2;
            if (listenerType == null) {
                try {
                    listenerType = Class.forName(stringTable[0]);
                } catch (ClassNotFoundException exception) {
                    throw new NoClassDefFoundError(exception.getMessage());
                }
                listenerClass2 = listenerType;
            }
            if (entryType == listenerType) {
                ((ActionListener) listeners[index + 1]).actionPerformed(e);
            }
        }
    }

    /**
     * Fires with an empty action command; other classes reach it through fireActionFor.
     */
    private final void fireAction() {
        fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
    }

    public final String paramString() {

        return super.paramString();
    }

    /**
     * Two identical factories sit behind createArrowButton and createArrowButtonAlt; each returns
     * a new BasicArrowButton for the given direction.
     */
    private static JButton newArrowButton(int direction) {
        return new BasicArrowButton(direction);
    }

    private static JButton newArrowButtonAlt(int direction) {
        return new BasicArrowButton(direction);
    }

    private final ListEventHandler getMouseHandler() {

        if (mouseHandler == null) {
            mouseHandler = new ListEventHandler(this);
        }
        return mouseHandler;
    }

    /**
     * A non-null renderer is set on every list, and then only the renderer-side client properties
     * are refreshed. A null value installs a default renderer through setCellRenderer, which fires
     * a new change event.
     */
    private final void onCellRendererChanged(PropertyChangeEvent c) {
        int index;
        int itemCount;
        StyledLabelCell newValue;
        
        newValue = (StyledLabelCell) c.getNewValue();
        if (newValue != null) {
            for (index = 0, itemCount = getItemCount(); index < itemCount; index++) {
                JList list;

                list = getListAt(index);
                if (list != null) {
                    list.setCellRenderer(newValue);
                }
            }
            updateClientProperties(true, false);
        } else {
            setCellRenderer(new StyledLabelCell());
        }

    }

    /**
     * Only BaseList lists receive the value, because a plain JList has no setRowRenderer; only the
     * editor-side client properties are refreshed.
     */
    private final void onRowRendererChanged(PropertyChangeEvent c) {
        int index;
        int itemCount;
        ValueCellEditor newValue;
        
        newValue = (ValueCellEditor) c.getNewValue();
        if (newValue != null) {
            for (index = 0, itemCount = getItemCount(); index < itemCount; index++) {
                JList list;
                
                list = getListAt(index);
                if (list instanceof BaseList) {
                    ((BaseList) list).setRowRenderer(newValue);
                }
            }
            updateClientProperties(false, true);
        } else {
            setRowRenderer(new ValueCellEditor());
        }
    }

    /**
     * Does not walk the lists. It hands the scheme, even a null one, to the two shared renderers,
     * which createList gave to every list, and then repaints.
     */
    private final void onColorSchemeChanged(PropertyChangeEvent c) {
        ColorScheme2 newValue;
        
        newValue = (ColorScheme2) c.getNewValue();
        if (cellRenderer != null) {
            cellRenderer.setOwner(newValue);
        }
        if (rowRenderer != null) {
            rowRenderer.setHost(newValue);
        }
        repaint();
    }

    /**
     * Unboxes the new value as an Integer, which setMode's int firePropertyChange supplies, and
     * passes it only to BaseList lists.
     */
    private final void onModeChanged(PropertyChangeEvent c) {
        int newMode;
        int itemCount;
        int index;
        JList list;

        newMode = (Integer) c.getNewValue();

        for (index = 0, itemCount = getItemCount(); index < itemCount; index++) {
            list = getListAt(index);
            if (list instanceof BaseList) {
                ((BaseList) list).setMode(newMode);
            }
        }
    }

    /**
     * Created on first request and cached in the inherited accessibleContext field.
     */
    public final AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            accessibleContext = new AccessibleComponentWrapper2(this);
        }
        return accessibleContext;
    }

    /**
     * Static bridges that let other classes reach the private change handlers, hasNoItems,
     * fireAction and the arrow button factories.
     */
    public static void handleCellRendererChange(ListContainerBase l, PropertyChangeEvent c) {
        l.onCellRendererChanged(c);
    }

    public static void handleRowRendererChange(ListContainerBase l, PropertyChangeEvent c) {
        l.onRowRendererChanged(c);
    }

    public static void handleColorSchemeChange(ListContainerBase l, PropertyChangeEvent c) {
        l.onColorSchemeChanged(c);
    }

    public static void handleModeChange(ListContainerBase l, PropertyChangeEvent c) {
        l.onModeChanged(c);
    }

    public static boolean checkHasNoItems(ListContainerBase l) {
        return l.hasNoItems();
    }

    public static void fireActionFor(ListContainerBase l) {
        l.fireAction();
    }

    public static JButton createArrowButtonAlt(int direction) {
        return newArrowButtonAlt(direction);
    }

    public static JButton createArrowButton(int direction) {
        return newArrowButton(direction);
    }
}
