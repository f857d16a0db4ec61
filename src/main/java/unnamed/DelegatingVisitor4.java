/*
 * Passes field, method and code-block visits through to a wrapped MemberVisitor. For a code block
 * it first walks the constant at the branch's constantIndex, with itself as the visitor. That walk
 * can reach visit(ClassInfo2, ElementList), which drops slots from the operand stack held in
 * frame.
 */
package unnamed;

public class DelegatingVisitor4 extends AbstractVisitor implements MemberVisitor, NodeVisitor, ReportVisitor {
    private final MemberVisitor delegate;
    /**
     * Null until the first code block is visited; after that it holds the stack of the most recent
     * block.
     */
    private OperandStack frame;

    public DelegatingVisitor4(MemberVisitor delegate) {
        super();
        this.delegate = delegate;
    }

    public final void visitFieldRef(ClassEntry clazz, Describable member, SlotArray slots) {
        delegate.visitFieldRef(clazz, member, slots);
    }

    public final void visitMethodRef(ClassEntry clazz, Describable member, Value value) {
        delegate.visitMethodRef(clazz, member, value);
    }

    public final void visitCodeBlock(ClassEntry clazz, Describable member, CodeAttribute2 codeAttr, int index, BranchPattern branch, OperandStack stack) {
        // Must be stored before walkAt, because the element-list visit reached through that walk
        // uses it.
        this.frame = stack;
        clazz.walkAt(branch.constantIndex, this);
        delegate.visitCodeBlock(clazz, member, codeAttr, index, branch, stack);
    }

    public final void visit(ClassEntry clazz, ValueNode node) {}
    public final void visit(ClassEntry clazz, BoundSlot slot) {
        slot.bindListener(this);
    }
    public final void visit(ClassInfo2 info, ElementList elements) {
        int count = AccessUtil.getParameterCount(info, elements);
        for (int i=0; i<count; i++) {
            if (!AccessUtil.isKept(elements, i)) {
                // For each parameter i that is not kept, count-i-1 slots are dropped. For example,
                // with count 3 and parameter 0 not kept, 2 slots are dropped.
                frame.dropSlots(count-i-1);
            }
        }
    }
    public final void visit(ClassNode node, ArrayNode2 attribute) {}
}
