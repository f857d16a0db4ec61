package unnamed;

/**
 * A field or method of a program class: access flags, the constant indices of its name and
 * descriptor, and its attributes.
 */
public abstract class Annotation implements AttributeVisitor3, ValueHolder {
    public int flags;
    public int nameIndex;
    public int descriptorIndex;
    /** Number and array of the attributes. */
    public int count;
    public AbstractNode2[] entries;
    public Object value;

    protected Annotation() {
    }

    public final Object getValue() {
        return value;
    }

    public final void setValue(Object value) {
        this.value = value;
    }

    public final int getIndex() {
        return flags;
    }

    public final String getName(ClassEntry classEntry) {
        return classEntry.getUtf8(nameIndex);
    }

    public final String getDescription(ClassEntry classEntry) {
        return classEntry.getUtf8(descriptorIndex);
    }

    public abstract void accept(ClassInfo2 classInfo, ReportVisitor visitor);

    public final void accept(ClassEntry classEntry, ReportVisitor visitor) {
        accept((ClassInfo2) classEntry, visitor);
    }

    /** Visits the attributes. */
    public abstract void accept(ClassInfo2 classInfo, Visitor3 visitor);
}
