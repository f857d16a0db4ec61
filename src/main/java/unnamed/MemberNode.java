package unnamed;

/**
 * A field or method of a library class: access flags, name and descriptor, held as text.
 */
public abstract class MemberNode implements AttributeVisitor3 {
    /** The access flags. */
    public int index;
    public String name;
    public String descriptor;
    public Object value;

    protected MemberNode() {
    }

    public final Object getValue() {
        return value;
    }

    public final void setValue(Object value) {
        this.value = value;
    }

    public final int getIndex() {
        return index;
    }

    public final String getName(ClassEntry classEntry) {
        return name;
    }

    public final String getDescription(ClassEntry classEntry) {
        return descriptor;
    }

    public abstract void accept(ClassNode classNode, ReportVisitor visitor);

    public final void accept(ClassEntry classEntry, ReportVisitor visitor) {
        accept((ClassNode) classEntry, visitor);
    }
}
