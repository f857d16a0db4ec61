package unnamed;

/**
 * The visible parameter annotations attribute of a method.
 */
public class LineElement extends CodeInfo {
    public final void visit(ClassEntry classEntry, Describable method, Visitor3 visitor) {
        visitor.visit(classEntry, method, this);
    }
}
