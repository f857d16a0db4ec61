package unnamed;

/**
 * Visitor of class members: the fields and methods of program classes and of library classes.
 */
public interface ReportVisitor {
    void visit(ClassInfo2 programClass, FieldInfo programField);

    void visit(ClassInfo2 programClass, ElementList programMethod);

    void visit(ClassNode libraryClass, WrapperNode libraryField);

    void visit(ClassNode libraryClass, ArrayNode2 libraryMethod);
}
