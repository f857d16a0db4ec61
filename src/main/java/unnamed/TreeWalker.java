/*
 * For a class, calls setSuper with that class on its superclass entry and on each interface entry
 * that is non-null. For ClassInfo2 the interfaces are read by index up to valueCount; for
 * ClassNode they come from an array, and a null array means no interfaces.
 */
package unnamed;

public class TreeWalker implements Visitor4 {


    public final void visit(ClassInfo2 classFileVisitor) {

        visitIfPresent(classFileVisitor, classFileVisitor.getSuper());
        for (int i = 0; i < classFileVisitor.valueCount; i++) {
            visitIfPresent(classFileVisitor, classFileVisitor.getInterface(i));
        }
    }

    public final void visit(ClassNode classNode) {

        visitIfPresent(classNode, classNode.superClass);
        ClassEntry[] attributes = classNode.interfaces;
        if (attributes != null) {
            for (int i = 0; i < attributes.length; i++) {
                visitIfPresent(classNode, attributes[i]);
            }
        }
    }

    private final void visitIfPresent(ClassEntry item, ClassEntry attribute) {

        // Null entries, such as an absent superclass, are skipped.
        if (attribute != null) {
            attribute.setSuper(item);
        }
    }
}
