/*
 * Holds one float constant node that reports an encoded size of four bytes and dispatches itself
 * to the float overload of a node visitor.
 */
package unnamed;

public class FloatValue extends ValueNode {
    public float value;

    public FloatValue() {
    }

    public FloatValue(float value) {
        this.value = value;
    }

    public final float getValue3() {
        return this.value;
    }

    public final void setValue(float value) {
        this.value = value;
    }

    public final int size() {
        return 4;
    }

    public final void apply(ClassEntry entry, NodeVisitor visitor) {
        visitor.visit(entry, this);
    }
}
