package unnamed;

public class FilteringVisitor4 extends AbstractVisitor implements InstructionVisitor {
    /**
     * The filter built from the pattern, applied to resolved names.
     */
    private final StringFilter filter;

    /**
     * The visitor that receives instructions when there is a match.
     */
    private final InstructionVisitor delegate;

    /**
     * Matches instructions using the specified pattern and forwards to the
     * delegate visitor when there is a match.
     *
     * @param pattern  the pattern
     * @param delegate the delegate visitor
     */
    public FilteringVisitor4(String pattern, InstructionVisitor delegate) {
        Builder builder = new Builder(new GlobMatcher());
        this.filter = builder.build(pattern);
        this.delegate = delegate;
    }

    public final void visitSimple(ClassEntry entry, Scope scope) {
        String name = scope.resolveName(entry);
        if (this.matches(name)) {
            this.delegate.visitSimple(entry, scope);
        }

    }

    public final void visitWithTarget(ClassEntry entry, ValueSource target, Scope scope) {
        String name = scope.resolveName(entry);
        if (this.matches(name)) {
            this.delegate.visitWithTarget(entry, target, scope);
        }

    }

    public final void visitWithOperand(ClassEntry entry, Describable operand, Scope scope) {
        String name = scope.resolveName(entry);
        if (this.matches(name)) {
            this.delegate.visitWithOperand(entry, operand, scope);
        }

    }

    public final void visitWithOperandIndex(ClassEntry entry, Describable operand, int index, Scope scope) {
        String name = scope.resolveName(entry);
        if (this.matches(name)) {
            this.delegate.visitWithOperandIndex(entry, operand, index, scope);
        }

    }

    private final boolean matches(String name) {
        return this.filter.accepts(name);
    }
}
