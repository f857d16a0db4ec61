package unnamed;

/**
 * A field of a program class, with the class its type names once it is linked.
 */
public class FieldInfo extends Annotation implements ValueSource {
    /** The class named by the field's type, or null. */
    public ClassEntry owner;

    public FieldInfo() {
    }

    public final void accept(ClassInfo2 classInfo, ReportVisitor visitor) {
        visitor.visit(classInfo, this);
    }

    public final void accept(ClassInfo2 classInfo, Visitor3 visitor) {
        for (int i = 0; i < count; i++) {
            entries[i].visit(classInfo, (ValueSource) this, visitor);
        }
    }

    public final void visit(Visitor4 visitor) {
        if (owner != null) {
            owner.accept(visitor);
        }
    }
}
