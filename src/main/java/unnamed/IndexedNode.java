/*
 * An item carrying an integer index, with a constant kind of 8, that dispatches to the callback's
 * single, indexed and range visit methods. Equality adds the index to the superclass's check, and
 * toString shows the stored label followed by the index.
 */
package unnamed;

public class IndexedNode extends Item {

    private static String label;

    // The label is stored XOR-masked and unmasked once when the class loads.
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 124;
                    break;
                case 1:
                    key = 15;
                    break;
                case 2:
                    key = 68;
                    break;
                case 3:
                    key = 70;
                    break;
                default:
                    key = 94;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        label = new String(chars).intern();
    }

    /**
     * Stays 0 when the no-argument constructor is used.
     */
    public int index;

    public IndexedNode() {
    }

    public IndexedNode(int i) {
        index = i;
    }

    public final int getKind() {
        return 8;
    }

    /**
     * Passes this, so the callback receives the IndexedNode overload rather than a general item.
     */
    public final void accept(ClassEntry classentry, Describable describable,
                                 CodeAttribute2 codeattribute, int i,
                                 Callback2 callback) {
        callback.visit(classentry, describable, codeattribute, i, this);
    }

    public final void acceptIndexed(ClassEntry classentry, Describable describable,
                                    CodeAttribute2 codeattribute, int i, int j,
                                    Callback2 callback) {
        callback.visitIndexed(classentry, describable, codeattribute, i, j, this);
    }

    public final void acceptRange(ClassEntry classentry, Describable describable,
                                  CodeAttribute2 codeattribute, int i, int j,
                                  Callback2 callback) {
        callback.visitRange(classentry, describable, codeattribute, i, j, this);
    }

    public final boolean equals(Object obj) {
        if (!super.equals(obj)) {
            return false;
        }
        // Relies on super.equals returning false for objects that are not IndexedNode; otherwise
        // this cast throws.
        IndexedNode indexednode = (IndexedNode) obj;
        return index == indexednode.index;
    }

    public final int hashCode() {
        // Keeps equal objects' hashes equal because equals also requires equal indices; a super
        // hash of 6 with index 3 gives 5.
        return super.hashCode() ^ index;
    }

    public final String toString() {
        // An index of 12 gives the label followed directly by "12".
        return new StringBuffer(label).append(index).toString();
    }
}
