/*
 * Counts how many elements a visitor pass hands it. Each of the four visit overloads adds one to
 * the same counter, and getCount reads the total back.
 */
package unnamed;

public class CounterVisitor
    implements ReportVisitor
{
    /**
     * Starts at zero and is never reset, so a reused instance keeps adding to the earlier total.
     */
    private int count;

    public CounterVisitor()
    {
    }

    public final int getCount()
    {
        return count;
    }

    public final void visit(ClassNode resource, WrapperNode entity)
    {
        count++;
    }

    public final void visit(ClassNode resource, ArrayNode2 collection)
    {
        count++;
    }

    public final void visit(ClassInfo2 classfile, FieldInfo fieldinfo)
    {
        count++;
    }

    public final void visit(ClassInfo2 classfile, ElementList annotation)
    {
        count++;
    }
}
