/*
 * Ignores plain instructions and value nodes. It follows the constant reference of each branch
 * pattern, has each element write to it and binds it as a slot's listener. Each element list
 * visited raises a per-frame counter, and sizeOf reads that counter back.
 */
package unnamed;

public class ProcessingVisitor extends AbstractVisitor implements ConstantVisitor2, NodeVisitor, ReportVisitor {

    public final void visit(ClassEntry classentry, Describable describable,
                            CodeAttribute2 codeattribute, int i,
                            Instruction2 instruction) {
    }

    public final void visit(ClassEntry classentry, Describable describable,
                            CodeAttribute2 codeattribute, int i,
                            BranchPattern branchpattern) {
        // Continues the walk at the pattern's constant index with this same visitor, so the
        // referenced constant is visited too.
        classentry.walkAt(branchpattern.constantIndex, this);
    }

    public final void visit(ClassEntry classentry,
                            ValueNode valuenode) {
    }

    public final void visit(ClassEntry classentry, Element2 element2) {
        element2.write(this);
    }

    public final void visit(ClassEntry classentry, BoundSlot slot) {
        slot.bindListener(this);
    }

    public final void visit(ClassEntry classentry, AttributeVisitor3 visitor3) {
    }

    public final void visit(ClassInfo2 classinfo, ElementList list) {
        invalidateCache(list);
    }

    /**
     * Does nothing when the describable has no FrameState.
     */
    private static void invalidateCache(Describable describable) {
        FrameState state = FrameState.find(describable);
        if (state != null) {
            state.incrementCounter();
        }
    }

    /**
     * Returns Integer.MAX_VALUE when no FrameState exists, so any comparison against it sees the
     * largest int.
     */
    public static int sizeOf(Describable describable) {
        FrameState state = FrameState.find(describable);
        if (state != null) {
            return state.getCounter();
        } else {
            return Integer.MAX_VALUE;
        }
    }
}
