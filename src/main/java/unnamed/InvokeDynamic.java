package unnamed;

/**
 * The constant value attribute of a field: the constant index of the field's initial value.
 */
public class InvokeDynamic extends AbstractNode2 {
    public int index;

    public final void visit(ClassEntry classEntry, ValueSource field, Visitor3 visitor) {
        visitor.visit(classEntry, field, this);
    }
}
