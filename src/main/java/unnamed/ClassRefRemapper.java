/*
 * Replaces class references throughout a parsed class with their unwrapped equivalents.
 * visit(ClassInfo2) starts the walk and passes this object under several of the visitor interfaces
 * it implements, so the walk's callbacks land in its own visit methods. Each visit method either
 * passes itself on into child structures or handles a slot that holds a class reference. It casts
 * that slot to ValueHolder and asks InliningVisitor.unwrap for a replacement, writing it back only
 * when it is non-null. Slots with no replacement keep their reference, and the empty visit methods
 * leave those node kinds unchanged.
 */
package unnamed;

public class ClassRefRemapper extends AbstractVisitor implements Visitor4,
                NodeVisitor, ReportVisitor, Visitor3, BlockVisitor, CodeRefArrayVisitor,
                InstructionVisitor, OperandVisitor {

    /**
     * Starts four separate walks over the class with this object as each visitor role; the
     * replacement happens in the callbacks these calls lead to.
     */
    public final void visit(ClassInfo2 classInfo) {
        NodeVisitor nodeVisitor = this;
        classInfo.walk(nodeVisitor);
        ReportVisitor reportVisitor = this;
        classInfo.write(reportVisitor);
        classInfo.writeAll(this);
        Visitor3 memberVisitor = this;
        classInfo.addAttribute(memberVisitor);
    }

    public final void visit(ClassEntry classEntry, ValueNode node) {
    }

    /**
     * Only elements whose writer is null have their classInfo remapped; those with a writer are
     * left alone.
     */
    public final void visit(ClassEntry classEntry, Element2 element) {
        if (element.writer == null) {
            ValueHolder holder = (ValueHolder) element.classInfo;
            ClassEntry result = InliningVisitor.unwrap(holder);
            if (result != null) element.classInfo = result;
        }
    }

    /**
     * Name and descriptor are read while the node still has its old owner; binder is then looked
     * up again on the new owner by that name and descriptor.
     */
    public final void visit(ClassEntry classEntry, TypedNode node) {
        ValueHolder owner = (ValueHolder) node.owner;
        ClassEntry inlined = InliningVisitor.unwrap(owner);
        if (inlined != null) {
            String name = node.labelIn(classEntry);
            String desc = node.valueIn(classEntry);
            node.owner = inlined;
            node.binder = inlined.getMethodRef(name, desc);
        }
    }

    public final void visit(ClassEntry classEntry, Reference target) {
        ValueHolder targetHolder = (ValueHolder) target.child;
        ClassEntry result = InliningVisitor.unwrap(targetHolder);
        if (result != null) target.child = result;
    }

    /**
     * The owner is remapped before the field is walked, so callbacks on the field's contents see
     * the new owner.
     */
    public final void visit(ClassInfo2 classInfo, FieldInfo field) {
        ValueHolder owner = (ValueHolder) field.owner;
        ClassEntry inlined = InliningVisitor.unwrap(owner);
        if (inlined != null) field.owner = inlined;

        Visitor3 fieldVisitor = this;
        field.accept(classInfo, fieldVisitor);
    }

    /**
     * Remaps the list's own children first, then visits each item with this object.
     */
    public final void visit(ClassInfo2 classInfo, ElementList list) {
        remapArray(list.children);

        Visitor3 visitor = this;
        list.visitAll(classInfo, visitor);
    }

    public final void visit(ClassEntry classEntry, AbstractNode2 node) {
    }

    public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 target) {
        target.acceptEach(classEntry, method, this);
    }

    public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 codeAttr,
                    ArrayNode3 target) {
        BlockVisitor blockVisitor = this;
        target.accept(classEntry, method, codeAttr, blockVisitor);
    }

    public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 codeAttr,
                    Constant constant) {
        CodeRefArrayVisitor codeVisitor = this;
        constant.accept(classEntry, method, codeAttr, codeVisitor);
    }

    public final void visit(ClassEntry targetEntry, ClassRef classRef) {
        remapArray(classRef.classes);
    }

    public final void visit(ClassEntry classEntry, InstructionList2 list) {
        InstructionVisitor instructionVisitor = this;
        list.visitItems(classEntry, instructionVisitor);
    }

    public final void visit(ClassEntry classEntry, Describable classDesc,
                    CodeInfo codeInfo) {
        InstructionVisitor visitor = this;
        codeInfo.accept(classEntry, classDesc, visitor);
    }

    public final void visit(ClassEntry classEntry, Describable method, Annotation2 annotation) {
        OperandVisitor opVisitor = this;
        annotation.accept(classEntry, opVisitor);
    }

    /**
     * The slot is cast to ValueHolder, so a non-null type that is not one throws
     * ClassCastException.
     */
    public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 codeAttr,
                    Child stackInfo) {
        Object owner = stackInfo.type;
        ClassEntry inlined = InliningVisitor.unwrap((ValueHolder) owner);
        if (inlined != null) stackInfo.type = inlined;
    }

    public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 codeAttr,
                    RefArrayHolder arrayRef) {
        remapArray(arrayRef.entries);
    }

    /**
     * Remaps the scope's class array, then walks the scope so the Scope-taking visit overloads
     * below handle its parts.
     */
    public final void visit(ClassEntry classEntry, Scope scope) {
        remapArray(scope.classes);
        scope.accept(classEntry, this);
    }

    public final void visit(ClassEntry classEntry, Scope scope, ConstantRef constantRef) {
    }

    public final void visit(ClassEntry classEntry, Scope scope, SimpleOperand nodeList) {
        remapArray(nodeList.classes);
    }

    public final void visit(ClassEntry classEntry, Scope scope, ParentNode parentNode) {
        remapArray(parentNode.children);
    }

    public final void visit(ClassEntry classEntry, Scope scope, Unary unary) {
        unary.accept(classEntry, this);
    }

    public final void visit(ClassEntry classEntry, Scope scope, ArrayNode arrayNode) {
        arrayNode.acceptChildren(classEntry, scope, this);
    }

    /**
     * A null array is skipped; each slot is replaced in place, so the caller's array changes and
     * its length never does.
     */
    private final void remapArray(ClassEntry[] entries) {
        if (entries != null) for (int i = 0; i < entries.length; i++) {
            ClassEntry inlined = InliningVisitor.unwrap((ValueHolder) entries[i]);
            if (inlined != null) entries[i] = inlined;
        }
    }
}
