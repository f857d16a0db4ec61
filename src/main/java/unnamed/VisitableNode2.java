/*
 * Sends this node to the Visitor3 overload that matches the context given: the class alone, a
 * value source, or a member.
 */
package unnamed;

public class VisitableNode2 extends AbstractNode2
{
    public final void visit(ClassEntry classEntry, Visitor3 visitor)
    {
        visitor.visit(classEntry, this);
    }

    public final void visit(ClassEntry classEntry, ValueSource source, Visitor3 visitor)
    {
        visitor.visit(classEntry, source, this);
    }

    public final void visit(ClassEntry classEntry, Describable member, Visitor3 visitor)
    {
        visitor.visit(classEntry, member, this);
    }
}
