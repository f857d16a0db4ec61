package unnamed;

/**
 * The deprecated attribute of a class, field or method (it has no content).
 */
public class LocalElement extends AbstractNode2 {
    public final void visit(ClassEntry classEntry, Visitor3 visitor) {
        visitor.visit(classEntry, this);
    }

    public final void visit(ClassEntry classEntry, ValueSource field, Visitor3 visitor) {
        visitor.visit(classEntry, field, this);
    }

    public final void visit(ClassEntry classEntry, Describable method, Visitor3 visitor) {
        visitor.visit(classEntry, method, this);
    }
}
