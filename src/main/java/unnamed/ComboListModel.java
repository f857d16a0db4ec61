/*
 * Wraps a java.util.List so it can act at once as a List and as a Swing list and combo-box model,
 * firing a ListDataEvent after each change made through its own methods. Elements live in items,
 * which the constructors copy from their input or, in one case, adopt directly. The selection is
 * kept apart in selectedItem and starts at the first element when there is one. Listeners sit in
 * an EventListenerList keyed by a Class that lookupClass resolves from a name on first use and
 * caches in listenerClass.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EventListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.ListModel;
import javax.swing.MutableComboBoxModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class ComboListModel extends AbstractList
    implements List, ListModel, ComboBoxModel, MutableComboBoxModel, Serializable
{

    /**
     * Called last in each constructor, once items is set. An empty list leaves selectedItem null;
     * otherwise index 0 is picked. No event is fired, since no listener can be registered yet.
     */
    private final void initSelection()
    {
        if(getSize() > 0)
            selectedItem = getElementAt(0);
    }

    public final int size()
    {
        return items.size();
    }

    public final boolean isEmpty()
    {
        return items.isEmpty();
    }

    public final boolean contains(Object obj)
    {
        return items.contains(obj);
    }

    public final Iterator iterator()
    {
        return items.iterator();
    }

    public final Object[] toArray()
    {
        return items.toArray();
    }

    public final Object[] toArray(Object array[])
    {
        return items.toArray(array);
    }

    /**
     * Fires only when the underlying add reports a change, naming the new last index as a
     * one-element interval: appending to a list of 3 fires 3 to 3.
     */
    public final boolean add(Object obj)
    {
        boolean flag = items.add(obj);
        if(flag)
        {
            int i;
            fireIntervalAdded(i = size() - 1, i);
        }
        return flag;
    }

    /**
     * Finds the index first so the event can name it. items.remove(obj) removes that same first
     * occurrence. An absent element returns false with no event.
     */
    public final boolean remove(Object obj)
    {
        boolean flag = false;
        int index = items.indexOf(obj);
        if(index != -1)
        {
            if((flag = items.remove(obj)) != false)
                fireIntervalRemoved(index, index);
        }
        return flag;
    }

    public final boolean containsAll(Collection c)
    {
        return items.containsAll(c);
    }

    /**
     * The old size is the first new index, so appending 2 elements to a list of 3 fires an
     * interval from 3 to 4.
     */
    public final boolean addAll(Collection c)
    {
        int size = items.size();
        boolean flag = items.addAll(c);
        if(flag)
            fireIntervalAdded(size, items.size() - 1);
        return flag;
    }

    /**
     * The interval length comes from how much the list grew: inserting 2 elements at index 1 into
     * a list of 3 grows it to 5 and fires 1 to 1 + 2 - 1 = 2.
     */
    public final boolean addAll(int index, Collection c)
    {
        int size = items.size();
        boolean flag = items.addAll(index, c);
        if(flag)
            fireIntervalAdded(index, index + (items.size() - size) - 1);
        return flag;
    }

    /**
     * The removed positions are not tracked, so any change reports the whole pre-call range 0 to
     * size - 1 as removed, even if some elements remain.
     */
    public final boolean removeAll(Collection c)
    {
        int size = items.size();
        boolean flag = items.removeAll(c);
        if(flag)
            fireIntervalRemoved(0, size - 1);
        return flag;
    }

    /**
     * Fires the same whole-range removal event as removeAll, covering every index the list had
     * before the call.
     */
    public final boolean retainAll(Collection c)
    {
        int size = items.size();
        boolean flag = items.retainAll(c);
        if(flag)
            fireIntervalRemoved(0, size - 1);
        return flag;
    }

    /**
     * Skips an empty list, so no event with the inverted range 0 to -1 is fired.
     */
    public final void clear()
    {
        if(!items.isEmpty())
        {
            int size = items.size();
            items.clear();
            fireIntervalRemoved(0, size - 1);
        }
    }

    /**
     * Equality and hash code follow the wrapped list's, so the selection and listeners play no
     * part.
     */
    public final boolean equals(Object obj)
    {
        return items.equals(obj);
    }

    public final int hashCode()
    {
        return items.hashCode();
    }

    public final Object get(int index)
    {
        return items.get(index);
    }

    /**
     * Fires contentsChanged for this index only when nullSafeEquals finds the old and new values
     * different, so storing an equal value is silent. The previous value is returned either way.
     */
    public final Object set(int index, Object element)
    {
        Object elem = items.set(index, element);
        if(!SwingModels.nullSafeEquals(elem, element))
            fireContentsChanged(index, index);
        return elem;
    }

    /**
     * The underlying list checks the index, so a bad index throws there before any event is fired.
     */
    public final void add(int index, Object element)
    {
        items.add(index, element);
        fireIntervalAdded(index, index);
    }

    public final Object remove(int index)
    {
        Object obj = items.remove(index);
        fireIntervalRemoved(index, index);
        return obj;
    }

    public final int indexOf(Object object)
    {
        return items.indexOf(object);
    }

    public final int lastIndexOf(Object object)
    {
        return items.lastIndexOf(object);
    }

    /**
     * getSize and getElementAt meet ListModel by forwarding to size and get.
     */
    public final int getSize()
    {
        return size();
    }

    public final Object getElementAt(int index)
    {
        return get(index);
    }

    /**
     * A change fires contentsChanged with both indices -1, the pair DefaultComboBoxModel also uses
     * for a selection change. Setting an equal item fires nothing. The item does not have to be in
     * the list.
     */
    public final void setSelectedItem(Object anItem)
    {
        if(!SwingModels.nullSafeEquals(selectedItem, anItem))
        {
            selectedItem = anItem;
            fireContentsChanged(-1, -1);
        }
    }

    public final Object getSelectedItem()
    {
        return selectedItem;
    }

    /**
     * The MutableComboBoxModel methods map onto the List methods, so they fire the same events.
     */
    public final void addElement(Object obj)
    {
        add(obj);
    }

    public final void removeElement(Object obj)
    {
        remove(obj);
    }

    public final void insertElementAt(Object obj, int index)
    {
        add(index, obj);
    }

    public final void removeElementAt(int index)
    {
        remove(index);
    }

    /**
     * The key class is resolved by name on first use and cached in the static listenerClass, which
     * every instance shares. The add, remove, query and fire methods all key on it.
     */
    public final void addListDataListener(ListDataListener listener)
    {
        listenerList.add((listenerClass == null ? (listenerClass = lookupClass(listenerClassName)) : listenerClass), listener);
    }

    public final void removeListDataListener(ListDataListener listener)
    {
        listenerList.remove((listenerClass == null ? (listenerClass = lookupClass(listenerClassName)) : listenerClass), listener);
    }

    public final ListDataListener[] getListDataListeners()
    {
        return (ListDataListener[])listenerList.getListeners((listenerClass == null ? (listenerClass = lookupClass(listenerClassName)) : listenerClass));
    }

    /**
     * getListenerList returns class and listener entries in alternating order, so the loop steps
     * back by 2 from the last pair and skips pairs with another key. Type 0 is
     * ListDataEvent.CONTENTS_CHANGED, and one event object is built on the first match and reused
     * for the rest.
     */
    public final void fireContentsChanged(int index0, int index1)
    {
        Object listeners[] = listenerList.getListenerList();
        ListDataEvent e = null;
        for(int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if(listeners[i] != (listenerClass == null ? (listenerClass = lookupClass(listenerClassName)) : listenerClass))
                continue;
            if(e == null)
                e = new ListDataEvent(this, 0, index0, index1);
            ((ListDataListener)listeners[i + 1]).contentsChanged(e);
        }

    }

    /**
     * Walks the listeners the same way as fireContentsChanged, with type 1, INTERVAL_ADDED. Bounds
     * are inclusive.
     */
    public final void fireIntervalAdded(int index0, int index1)
    {
        Object listeners[] = listenerList.getListenerList();
        ListDataEvent event = null;
        for(int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if(listeners[i] != (listenerClass == null ? (listenerClass = lookupClass(listenerClassName)) : listenerClass))
                continue;
            if(event == null)
                event = new ListDataEvent(this, 1, index0, index1);
            ((ListDataListener)listeners[i + 1]).intervalAdded(event);
        }

    }

    /**
     * Walks the listeners the same way, with type 2, INTERVAL_REMOVED.
     */
    public final void fireIntervalRemoved(int index0, int index1)
    {
        Object listeners[] = listenerList.getListenerList();
        ListDataEvent event = null;
        for(int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if(listeners[i] != (listenerClass == null ? (listenerClass = lookupClass(listenerClassName)) : listenerClass))
                continue;
            if(event == null)
                event = new ListDataEvent(this, 2, index0, index1);
            ((ListDataListener)listeners[i + 1]).intervalRemoved(event);
        }

    }

    /**
     * Unlike the other listener methods, this uses the caller's class as the key.
     */
    public final EventListener[] getListeners(Class listenerType)
    {
        return listenerList.getListeners(listenerType);
    }

    /**
     * Copies c into a new ArrayList, so later changes to c do not reach the model.
     */
    public ComboListModel(Collection c)
    {
        listenerList = new EventListenerList();
        SwingModels.checkNotNull(c);
        items = new ArrayList(c);
        initSelection();
    }

    /**
     * With shared true the given list becomes the backing store, and changes made directly on it
     * fire no events. With false it is copied.
     */
    public ComboListModel(List list, boolean shared)
    {
        listenerList = new EventListenerList();
        SwingModels.checkNotNull(list);
        if(shared)
            items = list;
        else
            items = new ArrayList(list);
        initSelection();
    }

    /**
     * Arrays.asList gives a fixed-size view, so it is copied into an ArrayList that allows add and
     * remove.
     */
    public ComboListModel(Object elements[])
    {
        listenerList = new EventListenerList();
        SwingModels.checkNotNull(elements);
        items = new ArrayList(Arrays.asList(elements));
        initSelection();
    }

    /**
     * Each primitive-array constructor boxes the elements one by one into their wrapper type and
     * then copies them, as done here for bytes.
     */
    public ComboListModel(byte elements[])
    {
        listenerList = new EventListenerList();
        SwingModels.checkNotNull(elements);
        Byte asObjects[] = new Byte[elements.length];
        int i = 0;
        for(int n = asObjects.length; i < n; i++)
            asObjects[i] = new Byte(elements[i]);

        items = new ArrayList(Arrays.asList(asObjects));
        initSelection();
    }

    public ComboListModel(short elements[])
    {
        listenerList = new EventListenerList();
        SwingModels.checkNotNull(elements);
        Short asObjects[] = new Short[elements.length];
        int i = 0;
        for(int n = asObjects.length; i < n; i++)
            asObjects[i] = new Short(elements[i]);

        items = new ArrayList(Arrays.asList(asObjects));
        initSelection();
    }

    public ComboListModel(int elements[])
    {
        listenerList = new EventListenerList();
        SwingModels.checkNotNull(elements);
        Integer asObjects[] = new Integer[elements.length];
        int i = 0;
        for(int n = asObjects.length; i < n; i++)
            asObjects[i] = new Integer(elements[i]);

        items = new ArrayList(Arrays.asList(asObjects));
        initSelection();
    }

    public ComboListModel(long elements[])
    {
        listenerList = new EventListenerList();
        SwingModels.checkNotNull(elements);
        Long asObjects[] = new Long[elements.length];
        int i = 0;
        for(int n = asObjects.length; i < n; i++)
            asObjects[i] = new Long(elements[i]);

        items = new ArrayList(Arrays.asList(asObjects));
        initSelection();
    }

    public ComboListModel(float elements[])
    {
        listenerList = new EventListenerList();
        SwingModels.checkNotNull(elements);
        Float asObjects[] = new Float[elements.length];
        int i = 0;
        for(int n = asObjects.length; i < n; i++)
            asObjects[i] = new Float(elements[i]);

        items = new ArrayList(Arrays.asList(asObjects));
        initSelection();
    }

    public ComboListModel(double elements[])
    {
        listenerList = new EventListenerList();
        SwingModels.checkNotNull(elements);
        Double asObjects[] = new Double[elements.length];
        int i = 0;
        for(int n = asObjects.length; i < n; i++)
            asObjects[i] = new Double(elements[i]);

        items = new ArrayList(Arrays.asList(asObjects));
        initSelection();
    }

    public ComboListModel(char elements[])
    {
        listenerList = new EventListenerList();
        SwingModels.checkNotNull(elements);
        Character asObjects[] = new Character[elements.length];
        int i = 0;
        for(int n = asObjects.length; i < n; i++)
            asObjects[i] = new Character(elements[i]);

        items = new ArrayList(Arrays.asList(asObjects));
        initSelection();
    }

    /**
     * Uses the shared Boolean.TRUE and Boolean.FALSE constants instead of new instances.
     */
    public ComboListModel(boolean input[])
    {
        listenerList = new EventListenerList();
        SwingModels.checkNotNull(input);
        Boolean elements[] = new Boolean[input.length];
        int i = 0;
        for(int n = elements.length; i < n; i++)
            if(input[i])
                elements[i] = Boolean.TRUE;
            else
                elements[i] = Boolean.FALSE;

        items = new ArrayList(Arrays.asList(elements));
        initSelection();
    }

    /**
     * Turns a ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the
     * listener methods need no throws clause.
     */
    static Class lookupClass(String name)
    {
        Class found;
        try
        {
            found = Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return found;
    }

    public EventListenerList listenerList;
    private List items;
    private Object selectedItem;
    /**
     * Static and public, so every instance shares it; once set it is not looked up again.
     */
    public static Class listenerClass;
    private static String listenerClassName;

    /**
     * Builds listenerClassName by XORing each character with one of five fixed keys, chosen by its
     * position modulo 5.
     */
    static 
    {
        char chars[];
        int count = (chars = "".toCharArray()).length;
        for(int i = 0; count > i; i++)
        {
            char key;
            switch(i % 5)
            {
            case 0: // '\0'
                key = '\u0078';
                break;

            case 1: // '\001'
                key = '\007';
                break;

            case 2: // '\002'
                key = '\007';
                break;

            case 3: // '\003'
                key = 'I';
                break;

            default:
                key = '<';
                break;
            }
            chars[i] ^= key;
        }

        listenerClassName = (new String(chars)).intern();
    }
}
