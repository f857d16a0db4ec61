package unnamed;

/**
 * Visitor of verification types: each type alone, as a local variable (visitIndexed) and as a stack
 * entry (visitRange).
 */
public interface Callback2 {
    // the top type
    void visit(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, ElementVisitable type);
    void visitIndexed(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, int variableIndex, ElementVisitable type);
    void visitRange(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, int stackIndex, ElementVisitable type);
    // the integer type
    void visit(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, LeafNode type);
    void visitIndexed(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, int variableIndex, LeafNode type);
    void visitRange(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, int stackIndex, LeafNode type);
    // the float type
    void visit(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, WideTypeInfo type);
    void visitIndexed(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, int variableIndex, WideTypeInfo type);
    void visitRange(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, int stackIndex, WideTypeInfo type);
    // the double type
    void visit(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, ConstantNode type);
    void visitIndexed(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, int variableIndex, ConstantNode type);
    void visitRange(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, int stackIndex, ConstantNode type);
    // the long type
    void visit(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, FixedSizeNode type);
    void visitIndexed(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, int variableIndex, FixedSizeNode type);
    void visitRange(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, int stackIndex, FixedSizeNode type);
    // the null type
    void visit(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, NopNode type);
    void visitIndexed(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, int variableIndex, NopNode type);
    void visitRange(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, int stackIndex, NopNode type);
    // the uninitialized this type
    void visit(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, LabelNode type);
    void visitIndexed(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, int variableIndex, LabelNode type);
    void visitRange(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, int stackIndex, LabelNode type);
    // the object type
    void visit(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, IndexValue type);
    void visitIndexed(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, int variableIndex, IndexValue type);
    void visitRange(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, int stackIndex, IndexValue type);
    // the uninitialized type
    void visit(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, IndexedNode type);
    void visitIndexed(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, int variableIndex, IndexedNode type);
    void visitRange(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, int stackIndex, IndexedNode type);
}
