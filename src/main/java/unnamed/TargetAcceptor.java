package unnamed;

public class TargetAcceptor implements StatementVisitor {
    public TargetAcceptor(Event target) {
        this.target = target;
    }

    public final void accept(RecordStatement statement) {
        statement.enter(target);
        statement.exit(target);
    }

    public final void accept(Annotation annotation) {
        annotation.enter(target);
        annotation.exit(target);
    }

    private final Event target;
}
