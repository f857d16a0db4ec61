package unnamed;

import java.lang.reflect.Array;
import java.util.AbstractList;

import javax.swing.ComboBoxModel;
import javax.swing.ListModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * A list and combo box model over an array of objects or primitives. Unlike
 * ComboListModel it keeps the given array: its size is fixed, and an element
 * set through the model is written into the array.
 */
public final class EditableComboListModel extends AbstractList implements ListModel, ComboBoxModel {

    private final Object array;
    private final EventListenerList listeners = new EventListenerList();
    private Object selectedItem;

    private EditableComboListModel(Object array) {
        SwingModels.checkNotNull(array);
        this.array = array;
        if (Array.getLength(array) > 0) {
            selectedItem = Array.get(array, 0);
        }
    }

    public EditableComboListModel(byte[] elements) { this((Object) elements); }
    public EditableComboListModel(short[] elements) { this((Object) elements); }
    public EditableComboListModel(int[] elements) { this((Object) elements); }
    public EditableComboListModel(long[] elements) { this((Object) elements); }
    public EditableComboListModel(float[] elements) { this((Object) elements); }
    public EditableComboListModel(double[] elements) { this((Object) elements); }
    public EditableComboListModel(char[] elements) { this((Object) elements); }
    public EditableComboListModel(boolean[] elements) { this((Object) elements); }
    public EditableComboListModel(Object[] elements) { this((Object) elements); }

    public int size() {
        return Array.getLength(array);
    }

    public Object get(int index) {
        return Array.get(array, index);
    }

    public Object set(int index, Object element) {
        Object old = Array.get(array, index);
        Array.set(array, index, element);
        if (!SwingModels.nullSafeEquals(old, element)) {
            fireContentsChanged(index, index);
        }
        return old;
    }

    public int getSize() {
        return size();
    }

    public Object getElementAt(int index) {
        return get(index);
    }

    public void setSelectedItem(Object anItem) {
        if (!SwingModels.nullSafeEquals(selectedItem, anItem)) {
            selectedItem = anItem;
            fireContentsChanged(-1, -1);
        }
    }

    public Object getSelectedItem() {
        return selectedItem;
    }

    public void addListDataListener(ListDataListener l) {
        listeners.add(ListDataListener.class, l);
    }

    public void removeListDataListener(ListDataListener l) {
        listeners.remove(ListDataListener.class, l);
    }

    private void fireContentsChanged(int index0, int index1) {
        ListDataEvent event = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, index0, index1);
        ListDataListener[] all = listeners.getListeners(ListDataListener.class);
        for (int i = all.length - 1; i >= 0; i--) {
            all[i].contentsChanged(event);
        }
    }
}
