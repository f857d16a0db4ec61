package unnamed;

/**
 * Visits an <tt>Annotation3</tt> of a <tt>ClassEntry</tt>.
 *
 */
public interface AttributeVisitor2 {

    public void visit(ClassEntry classEntry, Annotation3 annotation);
    
}
