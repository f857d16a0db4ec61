package unnamed;

/**
 * A name-and-type constant of the constant pool: the indices of a member's name and descriptor.
 */
public class ClassNode2 extends ValueNode {
    public int first;
    public int second;

    public ClassNode2() {
    }

    public ClassNode2(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public final String getName(ClassEntry classEntry) {
        return classEntry.getUtf8(this.first);
    }

    public final String getDescriptor(ClassEntry classEntry) {
        return classEntry.getUtf8(this.second);
    }

    public final int size() {
        return 12;
    }

    public final void apply(ClassEntry classEntry, NodeVisitor visitor) {
        visitor.visit(classEntry, this);
    }
}
