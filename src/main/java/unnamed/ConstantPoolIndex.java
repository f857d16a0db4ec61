package unnamed;

/**
 * An integer constant of the snippet compiler (an int or a long).
 */
public class ConstantPoolIndex extends Node2 {
    public long value;

    public ConstantPoolIndex(long value) {
        this.value = value;
    }

    public final long longValue() {
        return value;
    }

    public String toString() {
        return Long.toString(value);
    }

    public void accept(VisitorAdapter2 visitor) throws BytecodeException {
        visitor.visit(this);
    }
}
