package unnamed;

/**
 * A long constant of the constant pool.
 */
public class KindOperand extends ValueNode {
    public long kind;

    public KindOperand() {
    }

    public KindOperand(long kind) {
        this.kind = kind;
    }

    public final long getKind() {
        return this.kind;
    }

    public final int size() {
        return 5;
    }

    public final void apply(ClassEntry classEntry, NodeVisitor visitor) {
        visitor.visit(classEntry, this);
    }
}
