package unnamed;

/**
 * An annotation: the index of its type, the classes that type names, and its element values.
 */
public class Scope implements ValueHolder {
    public int nameIndex;
    public ClassEntry[] classes;
    public int count;
    public AbstractNode[] values;
    public Object value;

    public Scope() {
    }

    public Scope(int nameIndex, int count, AbstractNode[] values) {
        this.nameIndex = nameIndex;
        this.count = count;
        this.values = values;
    }

    public final String resolveName(ClassEntry classEntry) {
        return classEntry.getUtf8(this.nameIndex);
    }

    /** Visits the element values of the annotation. */
    public final void accept(ClassEntry classEntry, OperandVisitor visitor) {
        for (int i = 0; i < this.count; i++) {
            this.values[i].execute(classEntry, this, visitor);
        }
    }

    public final Object getValue() {
        return this.value;
    }

    public final void setValue(Object value) {
        this.value = value;
    }
}
