/*
 * Visitor4 that ignores ClassInfo2 visits and forwards each ClassNode visit to the wrapped target
 * visitor.
 */
package unnamed;

public class ForwardingHandler implements Visitor4
{
    private final Visitor4 target;

    public ForwardingHandler(Visitor4 target)
    {
        this.target = target;
    }

    public final void visit(ClassInfo2 c) {}

    public final void visit(ClassNode C)
    {
        target.visit(C);
    }
}
