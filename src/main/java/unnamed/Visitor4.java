package unnamed;

/**
 * Visitor of classes: the program classes read from the input and the library classes.
 */
public interface Visitor4 {
    void visit(ClassInfo2 programClass);

    void visit(ClassNode libraryClass);
}
