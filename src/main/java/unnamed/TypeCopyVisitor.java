/*
 * Copies fields and methods from a visited class into the lookup class, but only where lookup has
 * no member with the same name and descriptor. Each copy keeps the source flags. Its name and
 * descriptor indexes come from walking the source entries through a DepthTracker aimed at lookup.
 * When recursive is set, the member body is replayed through InstructionVisitor2, and the finished
 * copy is added through StackPusher.
 */
package unnamed;

public class TypeCopyVisitor extends AbstractVisitor
    implements ReportVisitor
{
    public TypeCopyVisitor(ClassInfo2 classfile, boolean flag)
    {
        buffer = new DepthTracker();
        sink = new StackPusher();
        lookup = classfile;
        recursive = flag;
        // Every walk through buffer resolves its index against lookup, the class that receives the
        // copies.
        buffer.setTarget(classfile);
    }

    private final ClassInfo2 lookup;
    private final boolean recursive;
    /**
     * Shared by both visit methods. Each walkAt must be followed by getIndex before the next walk,
     * or the index is overwritten.
     */
    private final DepthTracker buffer;
    private final StackPusher sink;

    public final void visit(ClassInfo2 classfile, FieldInfo fieldinfo)
    {
        String s = fieldinfo.getName(classfile);
        String s1 = fieldinfo.getDescription(classfile);
        // Members that already exist in lookup are skipped, so visiting the same class twice adds
        // no duplicates.
        if(lookup.getFieldRef(s, s1) == null)
        {
            FieldInfo fieldinfo1 = new FieldInfo();
            ((Annotation)fieldinfo1).flags = ((Annotation)fieldinfo).flags;
            classfile.walkAt(fieldinfo.nameIndex, buffer);
            fieldinfo1.nameIndex = buffer.getIndex();
            classfile.walkAt(fieldinfo.descriptorIndex, buffer);
            fieldinfo1.descriptorIndex = buffer.getIndex();
            if(recursive)
                fieldinfo.accept(classfile, (Visitor3) new InstructionVisitor2(lookup, fieldinfo1));
            sink.add(lookup, fieldinfo1);
        }
    }

    /**
     * One zero-length array is shared by every copied method as its starting entries.
     */
    private static final AbstractNode2 empty[] = new AbstractNode2[0];

    public final void visit(ClassInfo2 classfile, ElementList annotation)
    {
        String s = annotation.getName(classfile);
        String s1 = annotation.getDescription(classfile);
        if(lookup.getMethodRef(s, s1) == null)
        {
            ElementList annotation1 = new ElementList();
            ((Annotation)annotation1).flags = ((Annotation)annotation).flags;
            classfile.walkAt(annotation.nameIndex, buffer);
            annotation1.nameIndex = buffer.getIndex();
            classfile.walkAt(annotation.descriptorIndex, buffer);
            annotation1.descriptorIndex = buffer.getIndex();
            // The copy starts with no entries; any entries come only from the recursive replay
            // below.
            annotation1.count = 0;
            annotation1.entries = empty;
            if(recursive)
                annotation.accept(classfile, (Visitor3) new InstructionVisitor2(lookup, annotation1));
            // The copy is added after the recursive replay, so it is handed over complete.
            sink.add(lookup, annotation1);
        }
    }

}
