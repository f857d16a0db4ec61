package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * A label-based registry for ClassEntry instances.
 * Maintains entries in a HashMap and provides lookup by name.
 */
public class NamedRegistry {

    public NamedRegistry() {
        items = new HashMap();
    }

    /**
     * Removes all registered entries.
     */
    public final void clear() {
        items.clear();
    }

    /**
     * Registers a ClassEntry by its label.
     */
    public final void add(ClassEntry entry) {
        items.put(entry.getLabel(), entry);
    }

    public final void remove(ClassEntry entry) {
        items.remove(entry.getLabel());
    }

    /**
     * Returns the entry registered under the given name, or null if not present.
     */
    public final ClassEntry get(String name) {
        return (ClassEntry)items.get(Formatter.normalize(name));
    }

    public final Iterator keyIterator() {
        return items.keySet().iterator();
    }

    public final int size() {
        return items.size();
    }

    /**
     * Accepts a Visitor instance to process this registry.
     */
    public final void acceptVisitor(Visitor visitor) {
        visitor.visit(this);
    }

    /**
     * Calls {@link ClassEntry#accept(Visitor4)} on every entry
     * in the registry, with the specified visitor.
     */
    public final void applyToAll(Visitor4 visitor) {
        for(Iterator iterator = items.values().iterator(); iterator.hasNext(); ((ClassEntry)iterator.next()).accept(visitor));
    }
    
    /**
     * Calls {@link ClassEntry#accept(Visitor4)} on every entry
     * in the registry, with the specified visitor.
     * Works like its applyToAll() counterpart, except the entries
     * are visited in sorted key order.
     */
    public final void applyToAllSorted(Visitor4 visitor) {
        for(Iterator iterator = (new TreeMap(items)).values().iterator(); iterator.hasNext(); ((ClassEntry)iterator.next()).accept(visitor));
    }

    public final void applyTo(String name, Visitor4 visitor) {
        ClassEntry entry = get(name);
        if(entry != null)
            entry.accept(visitor);
    }

    private final Map items;
}
