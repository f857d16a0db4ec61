package unnamed;

/**
 * Visitor of the attributes of classes, fields, methods and code: one visit per kind of attribute,
 * with the class, and where the attribute belongs to one, the member and the code attribute.
 */
public interface Visitor3 {
    void visit(ClassEntry classEntry, LiteralNode literal);
    void visit(ClassEntry classEntry, LocalVariable var);
    void visit(ClassEntry classEntry, VisitableBase base);
    void visit(ClassEntry classEntry, ConstantElement element);
    void visit(ClassEntry classEntry, ItemNode item);
    void visit(ClassEntry classEntry, LocalElement element);
    void visit(ClassEntry classEntry, VisitableNode2 node);
    void visit(ClassEntry classEntry, ClassRef classRef);
    void visit(ClassEntry classEntry, ValueSource source, LocalElement element);
    void visit(ClassEntry classEntry, ValueSource source, VisitableNode2 node);
    void visit(ClassEntry classEntry, ValueSource source, ClassRef classRef);
    void visit(ClassEntry classEntry, Describable describable, LocalElement element);
    void visit(ClassEntry classEntry, Describable describable, VisitableNode2 node);
    void visit(ClassEntry classEntry, Describable describable, ClassRef classRef);
    void visit(ClassEntry classEntry, ValueSource source, InvokeDynamic dynamic);
    void visit(ClassEntry classEntry, Describable describable, IndexArrayNode array);
    void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute);
    void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, Operand operand);
    void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, ItemList itemList);
    void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, FieldRefElement element);
    void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, ArrayNode3 array);
    void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeAttribute, Constant constant);
    void visit(ClassEntry classEntry, DispatchingNode node);
    void visit(ClassEntry classEntry, InvisibleAnnotations value);
    void visit(ClassEntry classEntry, ValueSource source, DispatchingNode node);
    void visit(ClassEntry classEntry, ValueSource source, InvisibleAnnotations value);
    void visit(ClassEntry classEntry, Describable describable, DispatchingNode node);
    void visit(ClassEntry classEntry, Describable describable, InvisibleAnnotations value);
    void visit(ClassEntry classEntry, Describable describable, LineElement element);
    void visit(ClassEntry classEntry, Describable describable, ExceptionTable table);
    void visit(ClassEntry classEntry, Describable describable, Annotation2 annotation);
}
