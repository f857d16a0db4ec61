/*
 * Component that shows one child at a time, driven by a SingleSelectionModel. Child indexes and
 * the selected index are kept aligned: adding at or before the selection shifts it up, removing at
 * or before it shifts it down, and removing everything clears it. A listener from
 * createChangeListener is attached to whichever model is set, and change listeners registered here
 * are notified through fireTabChanged. selectIndex lets outside code hide the previous child and
 * show the chosen one.
 */
package unnamed;

import java.awt.Component;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.DefaultSingleSelectionModel;
import javax.swing.JComponent;
import javax.swing.SingleSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabbedPane extends JComponent implements Accessible {

    private SingleSelectionModel selectionModel;
    /**
     * Kept so it can be detached from the model when the model is replaced.
     */
    private ChangeListener changeListener;
    /**
     * Created on the first fire and reused for every later notification, since its only state is
     * this source.
     */
    private ChangeEvent changeEvent;
    /**
     * Child last made visible by updateSelectedComponent; it is hidden before another is shown.
     */
    private Component selectedComponent;
    /**
     * Resolved by name on first listener use and then reused by every instance.
     */
    public static Class changeListenerClass;

    private static String[] labels;

    public TabbedPane() {
        setOpaque(true);
        setDoubleBuffered(true);
        setSelectionModel(new DefaultSingleSelectionModel());
        setLayout(new StackedLayout());
        addTabChangeListener(new ChangeForwarder(this));
    }

    /**
     * Hides the old child before showing the new one. An index outside 0 to count-1, such as -1,
     * leaves no child shown.
     */
    private final void updateSelectedComponent(final int selectedIndex) {
        if (selectedComponent != null) {
            selectedComponent.setVisible(false);
            selectedComponent = null;
        }
        if (selectedIndex >= 0 && selectedIndex < getComponentCount()) {
            Component selected = getComponent(selectedIndex);
            selected.setVisible(true);
            selectedComponent = selected;
        }
    }

    public void addImpl(Component comp, Object constraints, int index) {
        super.addImpl(comp, constraints, index);
        int selectedIndex = getSelectedIndex3();
        // An insert at -1 appends, so it never shifts the selection. Otherwise, inserting at or
        // before the selection bumps it; for example, selection 2 with an insert at 1 gives 3,
        // keeping the same child selected.
        if (selectedIndex != -1 && index != -1 && selectedIndex >= index)
            setSelectedIndex3(selectedIndex + 1);
    }

    public void remove(int index) {
        super.remove(index);
        int selectedIndex = getSelectedIndex3();
        // Removing the selected child or one before it moves the selection down by one; for
        // example, selection 3 with removal at 1 gives 2, and removing selected child 0 gives -1.
        if (selectedIndex != -1 && selectedIndex >= index)
            setSelectedIndex3(selectedIndex - 1);
    }

    public void removeAll() {
        super.removeAll();
        // -1 clears the selection, since children can no longer be indexed.
        setSelectedIndex3(-1);
    }

    public ChangeListener createChangeListener() {
        return new ModelListener(this);
    }

    public void addTabChangeListener(ChangeListener changeListener) {
        // Listeners live in the inherited listenerList under the class resolved from labels[1]. A
        // failed lookup is rethrown as NoClassDefFoundError, and the same lookup repeats in the
        // three methods below.
        Class listenerClass = changeListenerClass;
        if (listenerClass == null) {
            try {
                listenerClass = Class.forName(labels[1]);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            changeListenerClass = listenerClass;
        }
        listenerList.add(listenerClass, changeListener);
    }

    public void removeTabChangeListener(ChangeListener changeListener) {
        Class listenerClass = changeListenerClass;
        if (listenerClass == null) {
            try {
                listenerClass = Class.forName(labels[1]);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            changeListenerClass = listenerClass;
        }
        listenerList.remove(listenerClass, changeListener);
    }

    public ChangeListener[] getTabChangeListeners() {
        Class listenerClass = changeListenerClass;
        if (listenerClass == null) {
            try {
                listenerClass = Class.forName(labels[1]);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            changeListenerClass = listenerClass;
        }
        return (ChangeListener[]) listenerList.getListeners(listenerClass);
    }

    public void fireTabChanged() {
        Object[] listeners = listenerList.getListenerList();
        // listenerList holds class/listener pairs, so the walk steps backward two at a time from
        // the last pair and notifies the newest listener first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            Class listenerClass = changeListenerClass;
            if (listenerClass == null) {
                try {
                    listenerClass = Class.forName(labels[1]);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                changeListenerClass = listenerClass;
            }
            if (listeners[i] == listenerClass) {
                if (changeEvent == null)
                    changeEvent = new ChangeEvent(this);
                ((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
            }
        }
    }

    public final SingleSelectionModel getSelectionModel() {
        return selectionModel;
    }

    public final void setSelectionModel(SingleSelectionModel newModel) {
        SingleSelectionModel oldModel = getSelectionModel();
        if (oldModel != null) {
            // Detaching first stops the old model from notifying this pane after replacement.
            oldModel.removeChangeListener(changeListener);
            changeListener = null;
        }
        selectionModel = newModel;
        if (newModel != null) {
            changeListener = createChangeListener();
            newModel.addChangeListener(changeListener);
        }
        // Fired after the swap; property change support skips the event when old and new are equal
        // and non-null.
        firePropertyChange(labels[0], oldModel, newModel);
        repaint();
    }

    public void setSelectedIndex3(int index) {
        getSelectionModel().setSelectedIndex(index);
    }

    public int getSelectedIndex3() {
        return getSelectionModel().getSelectedIndex();
    }

    public void setSelectedComponent(Component c) {
        // A component not in this pane is ignored and leaves the selection unchanged.
        int index = indexOfComponent(c);
        if (index != -1)
            setSelectedIndex3(index);
    }

    public int indexOfComponent(Component c) {
        // Compares by identity, so an equal but distinct component is not found.
        for (int i = 0, n = getComponentCount(); i < n; i++)
            if (getComponent(i) == c)
                return i;
        return -1;
    }

    public Component getSelectedComponent() {
        int selectedIndex = getSelectedIndex3();
        // The range check turns a -1 or stale index into null instead of an exception.
        if (selectedIndex >= 0 && selectedIndex < getComponentCount())
            return getComponent(selectedIndex);
        else
            return null;
    }

    public String paramString() {
        return super.paramString();
    }

    public AccessibleContext getAccessibleContext() {
        // Created once and cached in the inherited field.
        if (accessibleContext == null)
            accessibleContext = new AccessibleTabbedPane(this);
        return accessibleContext;
    }

    /**
     * Static entry point that makes child i the only shown one; an out-of-range i hides
     * everything.
     */
    public static void selectIndex(TabbedPane tabbedPane, int i) {
        tabbedPane.updateSelectedComponent(i);
    }

    static {
        // Builds both names at class load: index 0 is the property name fired on a model change,
        // and index 1 names the listener class resolved above.
        String[] strs = new String[2];
        char[] chars = "".toCharArray();
        for (int i = 0; chars.length > i; chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? '\066' : i % 5 == 1 ? '\037' : i % 5 == 2 ? '\027' : i % 5 == 3 ? '\022' : '-')), i++) ;
        strs[0] = (new String(chars)).intern();
        chars = "".toCharArray();
        for (int i = 0; chars.length > i; chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? '\066' : i % 5 == 1 ? '\037' : i % 5 == 2 ? '\027' : i % 5 == 3 ? '\022' : '-')), i++) ;
        strs[1] = (new String(chars)).intern();
        labels = strs;
    }
}
