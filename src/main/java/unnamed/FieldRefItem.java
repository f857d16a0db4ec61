package unnamed;

/**
 * A field reference constant of the constant pool: the class and the name-and-type of the field,
 * and, once linked, the class and the field they stand for.
 */
public class FieldRefItem extends BoundSlot {
    public FieldRefItem() {
    }

    public FieldRefItem(int index, int position, ClassEntry owner, AttributeVisitor3 binder) {
        this.index = index;
        this.position = position;
        this.owner = owner;
        this.binder = binder;
    }

    public final int size() {
        return 9;
    }

    public final void apply(ClassEntry classEntry, NodeVisitor visitor) {
        visitor.visit(classEntry, this);
    }
}
