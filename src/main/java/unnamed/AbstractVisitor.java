package unnamed;

/**
 * Base class of the visitors: implements every visitor interface, routing each visit to a
 * general hook (any class, member, constant, attribute, instruction, annotation, element value,
 * frame, verification type). The hooks do nothing; subclasses override what they handle.
 */
public class AbstractVisitor implements Visitor4, ReportVisitor, NodeVisitor, Visitor3,
        InstructionVisitor, OperandVisitor, ConstantVisitor2, BlockVisitor, Callback2,
        InstructionHandler, AttributeVisitor2, CodeRangeVisitor, CodeRefArrayVisitor, ResultVisitor {

    // classes

    /** Any class. */
    public void visit(ClassEntry classEntry) {
    }

    public void visit(ClassInfo2 programClass) {
        visit((ClassEntry) programClass);
    }

    public void visit(ClassNode libraryClass) {
        visit((ClassEntry) libraryClass);
    }

    // members

    /** Any member. */
    public void visit(ClassEntry classEntry, AttributeVisitor3 member) {
    }

    /** Any field or method of a program class. */
    public void visit(ClassInfo2 programClass, Annotation programMember) {
        visit((ClassEntry) programClass, (AttributeVisitor3) programMember);
    }

    public void visit(ClassInfo2 programClass, FieldInfo programField) {
        visit(programClass, (Annotation) programField);
    }

    public void visit(ClassInfo2 programClass, ElementList programMethod) {
        visit(programClass, (Annotation) programMethod);
    }

    /** Any field or method of a library class. */
    public void visit(ClassNode libraryClass, MemberNode libraryMember) {
        visit((ClassEntry) libraryClass, (AttributeVisitor3) libraryMember);
    }

    public void visit(ClassNode libraryClass, WrapperNode libraryField) {
        visit(libraryClass, (MemberNode) libraryField);
    }

    public void visit(ClassNode libraryClass, ArrayNode2 libraryMethod) {
        visit(libraryClass, (MemberNode) libraryMethod);
    }

    // constants

    /** Any constant. */
    public void visit(ClassEntry classEntry, ValueNode constant) {
    }

    /** Any field, method or interface method reference. */
    public void visit(ClassEntry classEntry, BoundSlot refConstant) {
        visit(classEntry, (ValueNode) refConstant);
    }
    public void visit(ClassEntry classEntry, IntValueNode constant) {
        visit(classEntry, (ValueNode) constant);
    }
    public void visit(ClassEntry classEntry, KindOperand constant) {
        visit(classEntry, (ValueNode) constant);
    }
    public void visit(ClassEntry classEntry, FloatValue constant) {
        visit(classEntry, (ValueNode) constant);
    }
    public void visit(ClassEntry classEntry, DoubleConstant constant) {
        visit(classEntry, (ValueNode) constant);
    }
    public void visit(ClassEntry classEntry, Element2 constant) {
        visit(classEntry, (ValueNode) constant);
    }
    public void visit(ClassEntry classEntry, ConstantUtf8 constant) {
        visit(classEntry, (ValueNode) constant);
    }
    public void visit(ClassEntry classEntry, Reference constant) {
        visit(classEntry, (ValueNode) constant);
    }
    public void visit(ClassEntry classEntry, ClassNode2 constant) {
        visit(classEntry, (ValueNode) constant);
    }
    public void visit(ClassEntry classEntry, FieldRefItem constant) {
        visit(classEntry, (BoundSlot) constant);
    }
    public void visit(ClassEntry classEntry, TypedNode constant) {
        visit(classEntry, (BoundSlot) constant);
    }
    public void visit(ClassEntry classEntry, VisitableNode constant) {
        visit(classEntry, (BoundSlot) constant);
    }
    // attributes

    /** Any attribute. */
    public void visit(ClassEntry classEntry, AbstractNode2 attribute) {
    }
    /** Any list of annotations. */
    public void visit(ClassEntry classEntry, InstructionList2 attribute) {
        visit(classEntry, (AbstractNode2) attribute);
    }

    /** Any list of parameter annotations. */
    public void visit(ClassEntry classEntry, Describable method, CodeInfo attribute) {
        visit(classEntry, (AbstractNode2) attribute);
    }

    public void visit(ClassEntry classEntry, LiteralNode attribute) {
        visit(classEntry, (AbstractNode2) attribute);
    }
    public void visit(ClassEntry classEntry, LocalVariable attribute) {
        visit(classEntry, (AbstractNode2) attribute);
    }
    public void visit(ClassEntry classEntry, VisitableBase attribute) {
        visit(classEntry, (AbstractNode2) attribute);
    }
    public void visit(ClassEntry classEntry, ConstantElement attribute) {
        visit(classEntry, (AbstractNode2) attribute);
    }
    public void visit(ClassEntry classEntry, ItemNode attribute) {
        visit(classEntry, (AbstractNode2) attribute);
    }
    public void visit(ClassEntry classEntry, LocalElement attribute) {
        visit(classEntry, (AbstractNode2) attribute);
    }
    public void visit(ClassEntry classEntry, VisitableNode2 attribute) {
        visit(classEntry, (AbstractNode2) attribute);
    }
    public void visit(ClassEntry classEntry, ClassRef attribute) {
        visit(classEntry, (AbstractNode2) attribute);
    }
    public void visit(ClassEntry classEntry, DispatchingNode attribute) {
        visit(classEntry, (InstructionList2) attribute);
    }
    public void visit(ClassEntry classEntry, InvisibleAnnotations attribute) {
        visit(classEntry, (InstructionList2) attribute);
    }
    public void visit(ClassEntry classEntry, InvokeDynamic attribute) {
        visit(classEntry, (AbstractNode2) attribute);
    }
    public void visit(ClassEntry classEntry, ValueSource member, LocalElement attribute) {
        visit(classEntry, attribute);
    }
    public void visit(ClassEntry classEntry, ValueSource member, VisitableNode2 attribute) {
        visit(classEntry, attribute);
    }
    public void visit(ClassEntry classEntry, ValueSource member, ClassRef attribute) {
        visit(classEntry, attribute);
    }
    public void visit(ClassEntry classEntry, ValueSource member, DispatchingNode attribute) {
        visit(classEntry, attribute);
    }
    public void visit(ClassEntry classEntry, ValueSource member, InvisibleAnnotations attribute) {
        visit(classEntry, attribute);
    }
    public void visit(ClassEntry classEntry, Describable member, LocalElement attribute) {
        visit(classEntry, attribute);
    }
    public void visit(ClassEntry classEntry, Describable member, VisitableNode2 attribute) {
        visit(classEntry, attribute);
    }
    public void visit(ClassEntry classEntry, Describable member, ClassRef attribute) {
        visit(classEntry, attribute);
    }
    public void visit(ClassEntry classEntry, Describable member, DispatchingNode attribute) {
        visit(classEntry, attribute);
    }
    public void visit(ClassEntry classEntry, Describable member, InvisibleAnnotations attribute) {
        visit(classEntry, attribute);
    }
    public void visit(ClassEntry classEntry, ValueSource field, InvokeDynamic attribute) {
        visit(classEntry, attribute);
    }
    public void visit(ClassEntry classEntry, Describable method, IndexArrayNode attribute) {
        visit(classEntry, (AbstractNode2) attribute);
    }
    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 attribute) {
        visit(classEntry, (AbstractNode2) attribute);
    }
    public void visit(ClassEntry classEntry, Describable method, LineElement attribute) {
        visit(classEntry, method, (CodeInfo) attribute);
    }
    public void visit(ClassEntry classEntry, Describable method, ExceptionTable attribute) {
        visit(classEntry, method, (CodeInfo) attribute);
    }
    public void visit(ClassEntry classEntry, Describable method, Annotation2 attribute) {
        visit(classEntry, (AbstractNode2) attribute);
    }
    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, Operand attribute) {
        visit(classEntry, (AbstractNode2) attribute);
    }
    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, ItemList attribute) {
        visit(classEntry, (AbstractNode2) attribute);
    }
    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, FieldRefElement attribute) {
        visit(classEntry, (AbstractNode2) attribute);
    }
    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, ArrayNode3 attribute) {
        visit(classEntry, (AbstractNode2) attribute);
    }
    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, Constant attribute) {
        visit(classEntry, (AbstractNode2) attribute);
    }
    // instructions

    /** Any instruction. */
    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                      Instruction2 instruction) {
    }
    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                      ConstantTag instruction) {
        visit(classEntry, method, code, offset, (Instruction2) instruction);
    }
    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                      BranchInstruction2 instruction) {
        visit(classEntry, method, code, offset, (Instruction2) instruction);
    }
    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                      BranchPattern instruction) {
        visit(classEntry, method, code, offset, (Instruction2) instruction);
    }
    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                      TaggedValue instruction) {
        visit(classEntry, method, code, offset, (Instruction2) instruction);
    }
    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                      TableSwitchInstruction2 instruction) {
        visit(classEntry, method, code, offset, (Instruction2) instruction);
    }
    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                      LookupSwitch instruction) {
        visit(classEntry, method, code, offset, (Instruction2) instruction);
    }
    // stack map frames

    /** Any stack map frame. */
    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                      AbstractValue frame) {
    }
    public void visitBranch(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                      IntElementValue frame) {
        visit(classEntry, method, code, offset, (AbstractValue) frame);
    }
    public void visitSwitch(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                      SlotNode frame) {
        visit(classEntry, method, code, offset, (AbstractValue) frame);
    }
    public void visitLoad(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                      LoadInstruction frame) {
        visit(classEntry, method, code, offset, (AbstractValue) frame);
    }
    public void visitStore(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                      BlockNode frame) {
        visit(classEntry, method, code, offset, (AbstractValue) frame);
    }
    public void visitCall(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                      CompositeNode frame) {
        visit(classEntry, method, code, offset, (AbstractValue) frame);
    }
    // verification types

    /** Any verification type. */
    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset, Item type) {
    }
    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset, ElementVisitable type) {
        visit(classEntry, method, code, offset, (Item) type);
    }

    public void visitIndexed(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                             int variableIndex, ElementVisitable type) {
        visit(classEntry, method, code, offset, type);
    }

    public void visitRange(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                           int stackIndex, ElementVisitable type) {
        visit(classEntry, method, code, offset, type);
    }
    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset, LeafNode type) {
        visit(classEntry, method, code, offset, (Item) type);
    }

    public void visitIndexed(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                             int variableIndex, LeafNode type) {
        visit(classEntry, method, code, offset, type);
    }

    public void visitRange(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                           int stackIndex, LeafNode type) {
        visit(classEntry, method, code, offset, type);
    }
    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset, WideTypeInfo type) {
        visit(classEntry, method, code, offset, (Item) type);
    }

    public void visitIndexed(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                             int variableIndex, WideTypeInfo type) {
        visit(classEntry, method, code, offset, type);
    }

    public void visitRange(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                           int stackIndex, WideTypeInfo type) {
        visit(classEntry, method, code, offset, type);
    }
    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset, ConstantNode type) {
        visit(classEntry, method, code, offset, (Item) type);
    }

    public void visitIndexed(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                             int variableIndex, ConstantNode type) {
        visit(classEntry, method, code, offset, type);
    }

    public void visitRange(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                           int stackIndex, ConstantNode type) {
        visit(classEntry, method, code, offset, type);
    }
    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset, FixedSizeNode type) {
        visit(classEntry, method, code, offset, (Item) type);
    }

    public void visitIndexed(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                             int variableIndex, FixedSizeNode type) {
        visit(classEntry, method, code, offset, type);
    }

    public void visitRange(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                           int stackIndex, FixedSizeNode type) {
        visit(classEntry, method, code, offset, type);
    }
    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset, NopNode type) {
        visit(classEntry, method, code, offset, (Item) type);
    }

    public void visitIndexed(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                             int variableIndex, NopNode type) {
        visit(classEntry, method, code, offset, type);
    }

    public void visitRange(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                           int stackIndex, NopNode type) {
        visit(classEntry, method, code, offset, type);
    }
    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset, LabelNode type) {
        visit(classEntry, method, code, offset, (Item) type);
    }

    public void visitIndexed(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                             int variableIndex, LabelNode type) {
        visit(classEntry, method, code, offset, type);
    }

    public void visitRange(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                           int stackIndex, LabelNode type) {
        visit(classEntry, method, code, offset, type);
    }
    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset, IndexValue type) {
        visit(classEntry, method, code, offset, (Item) type);
    }

    public void visitIndexed(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                             int variableIndex, IndexValue type) {
        visit(classEntry, method, code, offset, type);
    }

    public void visitRange(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                           int stackIndex, IndexValue type) {
        visit(classEntry, method, code, offset, type);
    }
    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset, IndexedNode type) {
        visit(classEntry, method, code, offset, (Item) type);
    }

    public void visitIndexed(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                             int variableIndex, IndexedNode type) {
        visit(classEntry, method, code, offset, type);
    }

    public void visitRange(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                           int stackIndex, IndexedNode type) {
        visit(classEntry, method, code, offset, type);
    }
    // annotations

    /** Any annotation. */
    public void visit(ClassEntry classEntry, Scope annotation) {
    }

    public void visitSimple(ClassEntry classEntry, Scope annotation) {
        visit(classEntry, annotation);
    }

    public void visitWithTarget(ClassEntry classEntry, ValueSource field, Scope annotation) {
        visit(classEntry, annotation);
    }

    public void visitWithOperand(ClassEntry classEntry, Describable method, Scope annotation) {
        visit(classEntry, annotation);
    }

    public void visitWithOperandIndex(ClassEntry classEntry, Describable method, int parameterIndex,
                                      Scope annotation) {
        visit(classEntry, annotation);
    }

    // element values

    /** Any element value. */
    public void visit(ClassEntry classEntry, Scope annotation, AbstractNode elementValue) {
    }
    public void visit(ClassEntry classEntry, Scope annotation, ConstantRef elementValue) {
        visit(classEntry, annotation, (AbstractNode) elementValue);
    }
    public void visit(ClassEntry classEntry, Scope annotation, SimpleOperand elementValue) {
        visit(classEntry, annotation, (AbstractNode) elementValue);
    }
    public void visit(ClassEntry classEntry, Scope annotation, ParentNode elementValue) {
        visit(classEntry, annotation, (AbstractNode) elementValue);
    }
    public void visit(ClassEntry classEntry, Scope annotation, Unary elementValue) {
        visit(classEntry, annotation, (AbstractNode) elementValue);
    }
    public void visit(ClassEntry classEntry, Scope annotation, ArrayNode elementValue) {
        visit(classEntry, annotation, (AbstractNode) elementValue);
    }
    // entries of tables

    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, Child entry) {
    }

    public void visit(ClassEntry classEntry, Annotation3 entry) {
    }

    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, RangeEntry entry) {
    }

    public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, RefArrayHolder entry) {
    }

    public void visitAll(ClassEntry classEntry, Describable method, CodeAttribute2 code, IntRange entry) {
    }
}
