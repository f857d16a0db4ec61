/*
 * Passes traversal from attribute-level nodes down to the items they hold, handing each item to
 * the one InstructionVisitor given at construction. Each overload calls the node's own visitItems
 * or accept with the class entry, and with the source or member where there is one, so the
 * delegate sees the same context the caller had. The AbstractNode2 overload does nothing, so nodes
 * with no specific overload are skipped.
 */
package unnamed;

public class ConstantReferenceVisitor extends AbstractVisitor implements Visitor3
{
    /**
     * Fixed at construction; it receives every item this visitor reaches.
     */
    private final InstructionVisitor delegate;

    public final void visit(ClassEntry classEntry, AbstractNode2 node) {}

    public final void visit(ClassEntry classEntry, DispatchingNode node)
    {
        node.visitItems(classEntry, this.delegate);
    }

    public final void visit(ClassEntry classEntry, ValueSource source, DispatchingNode node)
    {
        node.visitItems(classEntry, source, this.delegate);
    }

    public final void visit(ClassEntry classEntry, Describable member, DispatchingNode node)
    {
        node.visitItems(classEntry, member, this.delegate);
    }

    public final void visit(ClassEntry classEntry, InvisibleAnnotations constant)
    {
        constant.visitItems(classEntry, this.delegate);
    }

    public final void visit(ClassEntry classEntry, ValueSource source, InvisibleAnnotations constant)
    {
        constant.visitItems(classEntry, source, this.delegate);
    }

    public final void visit(ClassEntry classEntry, Describable member, InvisibleAnnotations constant)
    {
        constant.visitItems(classEntry, member, this.delegate);
    }

    public final void visit(ClassEntry classEntry, Describable member, CodeInfo info)
    {
        info.accept(classEntry, member, this.delegate);
    }

    public ConstantReferenceVisitor(InstructionVisitor delegate)
    {
        this.delegate = delegate;
    }
}
