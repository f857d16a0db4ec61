/*
 * Walks classes and their elements, setting bit 0x10 on those that pass a flag, token and
 * exclusion test, and passes each newly marked node or edge to an optional delegate visitor. The
 * node visit runs first and sets the class flag, which lets every qualifying element of a marked
 * class pass the edge test.
 */
package unnamed;

public class MarkingVisitor2
    extends AbstractVisitor
    implements Visitor4, ReportVisitor
{

    public MarkingVisitor2()
    {
        this(null, null);
    }

    public MarkingVisitor2(Visitor4 nodeVisitor, ReportVisitor edgeVisitor)
    {
        this.nodeVisitor = nodeVisitor;
        this.edgeVisitor = edgeVisitor;
    }

    public final void visit(ClassInfo2 info)
    {
        // Only a class with none of the bits 0x610, no token and a null classes field is marked.
        if((info.flags & 0x610) == 0 && !TokenDispatcher.hasToken(info) && info.classes == null)
        {
            info.flags |= 0x10;
            if(nodeVisitor != null)
                nodeVisitor.visit(info);
        }
        // Runs whether or not the class was marked.
        info.writeAll(this);
    }

    public final void visit(ClassInfo2 info, ElementList element)
    {
        String typeName = element.getName(info);
    	// The element must be an Annotation, or this cast throws ClassCastException.
    	Annotation annotation = (Annotation)element;
        if((annotation.flags & 0x41a) == 0 && !typeName.equals(excludedName) && ((info.flags & 0x10) != 0 || (!TokenDispatcher.hasToken(element) && (info.classes == null || !seen.contains((ClassEntry)info, (Describable)element)))))
        {
            annotation.flags |= 0x10;
            if(edgeVisitor != null)
                edgeVisitor.visit(info, element);
        }
    }
    
    private final Visitor4 nodeVisitor;
    private final ReportVisitor edgeVisitor;
    private final NodeSet seen = new NodeSet();
    private static String excludedName = "";
    
}
