/*
 * Holds an int as a TypeList chain node, offers factories that attach a one- or two-link tail,
 * dispatches to a visitor and renders the value as a type name.
 */
package unnamed;

public class IntToken extends TypeList implements CodeTable {

    public int value;

    public IntToken(int i, Node2 treenode, TypeList treelist) {
        super(treenode, treelist);
        value = i;
    }

    public IntToken(int i, Node2 treenode) {
        super(treenode);
        value = i;
    }

    public IntToken(int i) {
        this(i, null);
    }

    public static IntToken of(int i, Node2 treenode, Node2 treenode1) {
        return new IntToken(i, treenode, new TypeList(treenode1));
    }

    public static IntToken ofChained(int i, Node2 treenode, Node2 treenode1, Node2 treenode2) {
        return new IntToken(i, treenode, new TypeList(treenode1, new TypeList(treenode2)));
    }

    public final void accept(VisitorAdapter2 tracker) throws BytecodeException {
        tracker.visitIntToken(this);
    }

    public final int getValue() {
        return value;
    }

    /**
     * Any value below 128, negatives included, is cast to one char after prefix; other values are
     * written as decimal digits. So 65 yields prefix plus 'A', and 200 yields prefix plus "200".
     */
    public final String getTypeName() {
        if(value < 128)
            return (new StringBuffer(prefix)).append((char)value).toString();
        else
            return (new StringBuffer(prefix)).append(value).toString();
    }

    private static String prefix = "".intern();
}
