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

    /** The first and last source line of this member's code ("first:last"); null where it has no line numbers. */
    public final String getSuffix(ClassInfo2 classInfo) {
        int first = Integer.MAX_VALUE;
        int last = -1;
        for (int i = 0; i < count; i++) {
            if (entries[i] instanceof CodeAttribute2) {
                CodeAttribute2 code = (CodeAttribute2) entries[i];
                for (int j = 0; j < code.attributeCount; j++) {
                    if (code.attributes[j] instanceof FieldRefElement) {
                        FieldRefElement lines = (FieldRefElement) code.attributes[j];
                        for (int k = 0; k < lines.count; k++) {
                            first = Math.min(first, lines.ranges[k].end);
                            last = Math.max(last, lines.ranges[k].end);
                        }
                    }
                }
            }
        }
        return last < 0 ? null : first + ":" + last;
    }
}
