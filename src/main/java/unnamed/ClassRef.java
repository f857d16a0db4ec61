package unnamed;

/**
 * The signature attribute of a class, field or method: the constant index of the generic signature
 * and the classes named in it.
 */
public class ClassRef extends AbstractNode2 {
    public int index;
    public ClassEntry[] classes;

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
