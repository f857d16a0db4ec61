/*
 * A value node that holds an index into a class entry's UTF-8 table, an optional class entry and
 * an optional writer. Visiting reaches the class entry only when no writer is set, while writing
 * goes only through the writer.
 */
package unnamed;

public class Element2 extends ValueNode {
    public int constantIndex;
    public ClassEntry classInfo;
    public AttributeVisitor3 writer;
    public ClassEntry target;

    public Element2() {
    }

    public Element2(int constantIndex, ClassEntry classInfo, AttributeVisitor3 writer) {
        this.constantIndex = constantIndex;
        this.classInfo = classInfo;
        this.writer = writer;
    }

    public final String resolveName(ClassEntry classContext) {
        return classContext.getUtf8(constantIndex);
    }

    public final int size() {
        // The size is a fixed 8 whatever the fields hold.
        return 8;
    }

    public final void apply(ClassEntry classContext, NodeVisitor acceptor) {
        acceptor.visit(classContext, this);
    }

    public final void visit(Visitor4 visitor) {
        if (classInfo != null && writer == null) {
            classInfo.accept(visitor);
        }
    }

    public final void write(ReportVisitor event) {
        if (writer != null) {
            writer.accept(classInfo, event);
        }
    }
}
