package unnamed;

public class TreeWalker implements Visitor4 {


    public final void visitClassFile(ClassInfo2 classFileVisitor) {

        visitIfPresent(classFileVisitor, classFileVisitor.getFirstEntry());
        for (int i = 0; i < classFileVisitor.entryCount; i++) {
            visitIfPresent(classFileVisitor, classFileVisitor.getEntry(i));
        }
    }

    public final void visitMember(ClassNode classNode) {

        visitIfPresent(classNode, classNode.mainEntry);
        ClassEntry[] attributes = classNode.attributes;
        if (attributes != null) {
            for (int i = 0; i < attributes.length; i++) {
                visitIfPresent(classNode, attributes[i]);
            }
        }
    }

    private final void visitIfPresent(ClassEntry item, ClassEntry attribute) {

        if (attribute != null) {
            attribute.setSuper(item);
        }
    }
}
