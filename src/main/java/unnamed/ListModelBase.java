/*
 * List-backed item model. Every mutator changes the list first and then fires the matching added,
 * removed or changed event, so listeners see the updated contents. Columns default to one
 * MethodHolder when none are given, and a supplied collection's elements are copied into a fresh
 * ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListModelBase extends ItemModelBase {

    private List items;
    private TableColumn2[] defaultItems;
    
    private static String defaultName = "".intern();

    public ListModelBase() {
        this((Collection) null);
    }

    public ListModelBase(TableColumn2[] cols) {
        this(cols, (Collection) null);
    }

    public ListModelBase(Collection collection) {
        this((TableColumn2[]) null, collection);
    }

    /**
     * All other constructors chain here; a null collection starts the list empty.
     */
    public ListModelBase(TableColumn2[] cols, Collection collection) {
        this.items = new ArrayList();
        if (collection != null) {
            this.items.addAll(collection);
        }
        this.defaultItems = (TableColumn2[]) (cols == null ? new TableColumn2[] { new MethodHolder(defaultName) } : cols);
    }

    public final int size() {
        return this.items.size();
    }

    public final Object get(int i) {
        return this.items.get(i);
    }

    /**
     * Returns the live list, so changing it directly fires no events.
     */
    public final List getItems() {
        return this.items;
    }

    public final TableColumn2[] getElements() {
        return this.defaultItems;
    }

    public final void add(Object o) {
        this.items.add(o);
        this.fireAdded(o);       
    }

    /**
     * An index outside 0..size throws IndexOutOfBoundsException before any event fires.
     */
    public final void insert(int idx, Object obj) {
        this.items.add(idx, obj);
        this.fireAdded(obj);
    }

    public final void addAll(Collection collection) {
        this.items.addAll(collection);
        this.fireAdded(collection);
    }

    public final void insertAll(int idx, Collection collection) {
        this.items.addAll(idx, collection);
        this.fireAdded(collection);
    }

    /**
     * Removes only the first equal element, and the removed event fires even if nothing matched.
     */
    public final void remove(Object o) {
        this.items.remove(o);
        this.fireRemoved(o);
    }

    public final void removeAll(Collection collection) {
        this.items.removeAll(collection);
        this.fireRemoved(collection);
    }

    public final void notifyChanged(Object obj) {
        this.fireChanged(obj);
    }

    public final void notifyRemoved(Collection collection) {
        this.fireRemoved(collection);
    }

    /**
     * Fires removed, then added; the new object goes to the end of the list, not into obj1's old
     * position.
     */
    public final void replace(Object obj1, Object obj2) {
        this.remove(obj1);
        this.add(obj2);
    }
}
