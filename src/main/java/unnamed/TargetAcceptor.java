/*
 * Visitor that makes each visited ClassInfo2 or ClassNode write itself to one fixed ReportVisitor,
 * always calling write before writeAll.
 */
package unnamed;

public class TargetAcceptor implements Visitor4 {
    public TargetAcceptor(ReportVisitor target) {
        this.target = target;
    }

    public final void visit(ClassInfo2 statement) {
        statement.write(target);
        statement.writeAll(target);
    }

    public final void visit(ClassNode annotation) {
        annotation.write(target);
        annotation.writeAll(target);
    }

    private final ReportVisitor target;
}
