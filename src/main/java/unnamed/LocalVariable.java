package unnamed;

/**
 * The source file attribute of a class: the constant index of the source file name.
 */
public class LocalVariable extends AbstractNode2 {
    public int index;

    public final void visit(ClassEntry classEntry, Visitor3 visitor) {
        visitor.visit(classEntry, this);
    }
}
