package unnamed;

/**
 * Passes a name, a descriptor and an owner to each visited holder.
 */
public class NamedRef implements Visitor4
{
    /** The name. */
    private final String name;

    private final String descriptor;

    /** The visitor passed along with the name. */
    private final ReportVisitor owner;

    /**
     * Creates a named reference.
     */
    public NamedRef(final String name, final String descriptor,
                    final ReportVisitor owner)
    {
        this.name       = name;
        this.descriptor = descriptor;
        this.owner      = owner;
    }

    public final void visit(final ClassInfo2 holder)
    {
        holder.writeMember(name, descriptor, owner);
    }

    public final void visit(final ClassNode node)
    {
        node.writeMember(name, descriptor, owner);
    }
}
