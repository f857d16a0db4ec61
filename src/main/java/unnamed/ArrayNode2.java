package unnamed;

/**
 * A method of a library class, with the classes its descriptor names once they are linked.
 */
public class ArrayNode2 extends MemberNode implements Describable {
    /** The classes named in the descriptor, in order, or null. */
    public ClassEntry[] children;

    public ArrayNode2() {
    }

    public final void accept(ClassNode classNode, ReportVisitor visitor) {
        visitor.visit(classNode, this);
    }

    public final void visit(Visitor4 visitor) {
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                if (children[i] != null) {
                    children[i].accept(visitor);
                }
            }
        }
    }
}
