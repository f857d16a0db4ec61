package unnamed;

public class TargetAcceptor implements Visitor4 {
    public TargetAcceptor(ReportVisitor target) {
        this.target = target;
    }

    public final void visit(ClassInfo2 statement) {
        statement.enter(target);
        statement.exit(target);
    }

    public final void visit(ClassNode annotation) {
        annotation.enter(target);
        annotation.exit(target);
    }

    private final ReportVisitor target;
}
