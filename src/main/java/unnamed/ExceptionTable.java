package unnamed;

/**
 * The invisible parameter annotations attribute of a method.
 */
public class ExceptionTable extends CodeInfo {
    public final void visit(ClassEntry classEntry, Describable method, Visitor3 visitor) {
        visitor.visit(classEntry, method, this);
    }
}
