package unnamed;

/**
 * A verification type of a stack map frame. Its kind is the tag that the class file stores for it;
 * it is visited on its own, as a local variable of a frame, or as an entry of a frame's stack.
 */
public abstract class Item {
    public abstract int getKind();

    public abstract void accept(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset,
                                Callback2 visitor);

    /** Visits this type as the local variable with the given index. */
    public abstract void acceptIndexed(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset,
                                       int variableIndex, Callback2 visitor);

    /** Visits this type as the stack entry with the given index. */
    public abstract void acceptRange(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset,
                                     int stackIndex, Callback2 visitor);

    public boolean equals(Object object) {
        return object != null && this.getClass() == object.getClass();
    }

    public int hashCode() {
        return this.getClass().hashCode();
    }
}
