package unnamed;

/**
 * The object verification type: the constant index of its class.
 */
public class IndexValue extends Item {
    public int index;

    public IndexValue(int index) {
        this.index = index;
    }

    public final int getKind() {
        return 7;
    }

    public final void accept(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, Callback2 visitor) {
        visitor.visit(classEntry, member, code, offset, this);
    }

    public final void acceptIndexed(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, int variableIndex, Callback2 visitor) {
        visitor.visitIndexed(classEntry, member, code, offset, variableIndex, this);
    }

    public final void acceptRange(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, int stackIndex, Callback2 visitor) {
        visitor.visitRange(classEntry, member, code, offset, stackIndex, this);
    }

    public final boolean equals(Object other) {
        return super.equals(other) && index == ((IndexValue) other).index;
    }

    public final int hashCode() {
        return super.hashCode() ^ index;
    }
}
