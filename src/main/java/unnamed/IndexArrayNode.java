/*
 * Holds an array of constant indices and lets a NodeVisitor walk the first count entries through
 * ClassInfo2.walkAt. Entries at or past count are not visited.
 */
package unnamed;

public class IndexArrayNode extends AbstractNode2
{
    public int count;
    public int[] indices;

    public final void visit(ClassEntry classEntry, Describable member, Visitor3 visitor)
    {
        visitor.visit(classEntry, member, this);
    }

    public final void acceptIndices(ClassInfo2 classInfo, NodeVisitor visitor)
    {
        for (int i = 0; i < this.count; ++i)
        {
            classInfo.walkAt(this.indices[i], visitor);
        }
    }
}
