/*
 * Holds a list of elements and routes visitors to it. One form hands the whole list to a report
 * visitor, another visits the inherited entries, and a third visits the children array, skipping
 * it when null and skipping null slots.
 */
package unnamed;

/**
 * A list of elements.
 */
public class ElementList extends Annotation implements Describable
{
    /** The elements. */
    public ClassEntry[] children;

    public final void accept(final ClassInfo2 holder, final ReportVisitor visitor)
    {
        visitor.visit(holder, this);
    }

    public final void accept(final ClassInfo2 context, final Visitor3 visitor)
    {
        visitAll(context, visitor);
    }

    public final void visitAll(final ClassInfo2 context, final Visitor3 visitor)
    {
        // Only the first super.count entries are visited, so unused trailing slots in entries are
        // never touched; each entry gets this list as its parent.
        for(int i = 0; i < super.count; i++)
            super.entries[i].visit(context, this, visitor);
    }

    public final void visit(final Visitor4 visitor)
    {
        // A null children array is treated as an empty list rather than failing.
        if(children != null)
        {
            for(int i = 0, len = children.length; i < len; i++)
                if(children[i] != null)
                    children[i].accept(visitor);
        }
    }
}
