package unnamed;

public class ConstantReferenceVisitor extends AbstractVisitor implements Visitor3
{
    private final InstructionVisitor delegate;

    public final void visit(ClassEntry classEntry, AbstractNode2 node) {}

    public final void visit(ClassEntry classEntry, DispatchingNode node)
    {
        node.visit(classEntry, this.delegate);
    }

    public final void visit(ClassEntry classEntry, ValueSource source, DispatchingNode node)
    {
        node.visit(classEntry, source, this.delegate);
    }

    public final void visit(ClassEntry classEntry, Describable member, DispatchingNode node)
    {
        node.visit(classEntry, member, this.delegate);
    }

    public final void visit(ClassEntry classEntry, ConstantValue constant)
    {
        constant.visit(classEntry, this.delegate);
    }

    public final void visit(ClassEntry classEntry, ValueSource source, ConstantValue constant)
    {
        constant.visit(classEntry, source, this.delegate);
    }

    public final void visit(ClassEntry classEntry, Describable member, ConstantValue constant)
    {
        constant.visit(classEntry, member, this.delegate);
    }

    public final void visit(ClassEntry classEntry, Describable member, CodeInfo info)
    {
        info.visit(classEntry, member, this.delegate);
    }

    public ConstantReferenceVisitor(InstructionVisitor delegate)
    {
        this.delegate = delegate;
    }
}
