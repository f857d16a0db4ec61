/*
 * Holds five int indices and an array of class entries, and hands each entry to a visitor.
 */
package unnamed;

public class RefArrayHolder {

    public int firstIndex;
    public int secondIndex;
    public int thirdIndex;
    public int fourthIndex;
    public int fifthIndex;
    public ClassEntry[] entries;

    /**
     * A null array and null slots are skipped.
     */
    public final void acceptVisitor(Visitor4 visitor) {
        if (entries != null) for (int i = 0; i < entries.length; i++) {
            ClassEntry ref = entries[i];
            if (ref != null) ref.accept(visitor);
        }
    }
}
