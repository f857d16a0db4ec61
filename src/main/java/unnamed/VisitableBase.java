/*
 * Node with a public index that passes itself along to visitor.visit.
 */
package unnamed;

public class VisitableBase extends AbstractNode2 {

    public int index;

    public final void visit(ClassEntry node, Visitor3 visitor) {
        visitor.visit(node, this);
    }
}
