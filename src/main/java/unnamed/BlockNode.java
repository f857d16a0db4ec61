/*
 * Holds a count and an array of child items that it compares, hashes, prints and visits as a
 * group. accept hands the node itself to a handler's visitStore, while acceptChildren forwards the
 * same arguments to each of the first count children in order. The kind value is derived from
 * count, and the int constructor performs the inverse mapping.
 */
package unnamed;

public class BlockNode extends AbstractValue {

    public BlockNode () {}

    /**
     * Inverse of getKind: arity 253 gives count 2, and getKind then returns 252 + 2 - 1 = 253
     * again. Only count is set here.
     */
    public BlockNode (int arity) {
        count = arity + 1 - 252;
    }
    
    public BlockNode (Item[] children) {
        this(children.length, children);
    }

    public BlockNode (int count, Item[] children) {
        this.count = count;
        this.children = children;
    }

    public final void acceptChildren(ClassEntry classEntry, Describable accessData, CodeAttribute2 code, int index, Callback2 callback) {
        for (int i = 0; i < count; i++) {
            children[i].accept(classEntry, accessData, code, index, callback);
        }
    }

    public final int getKind() {
        return 252 + count - 1;
    }

    public final void accept(ClassEntry classEntry, Describable accessData, CodeAttribute2 code, int index, InstructionHandler handler) {
        handler.visitStore(classEntry, accessData, code, index, this);
    }

    public final boolean equals (Object object) {
        if (!super.equals(object)) {
            return false;
        }
        BlockNode node = (BlockNode) object;
        // index is an inherited field; it and count must both match before children are compared
        // pairwise, so array slots past count are ignored.
        if (index != node.index || count != node.count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            if (!children[i].equals(node.children[i])) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        int hash = super.hashCode();
        for (int i = 0; i < count; i++) {
            // XOR makes the hash independent of child order, and two equal children cancel each
            // other out.
            hash = hash ^ children[i].hashCode();
        }
        return hash;
    }

    public final String toString() {
        StringBuffer buffer = new StringBuffer(super.toString()).append(strings[0]);
        for (int i = 0; i < count; i++) {
            buffer = buffer.append('[').append(children[i].toString()).append(']');
        }
        buffer.append(strings[1]);
        return buffer.toString();
    }

    public int count;
    public Item[] children;

    private static String[] strings;
    // decodes the strings used by toString
    static {
        String[] t = new String[2];
        t[0] = "";
        t[1] = "";
        for (int i = 0; i < t.length; i++) {
            char[] c = t[i].toCharArray();
            for (int j = 0; j < c.length; j++) {
                c[j] ^= j % 5 == 0 ? 'r' : j % 5 == 1 ? 'Z' : j % 5 == 2 ? 'a' : j % 5 == 3 ? 'v' : 26;
            }
            t[i] = new String(c).intern();
        }
        strings = t;
    }

}
