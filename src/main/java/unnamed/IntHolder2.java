/*
 * A Holder that passes a short code to its superclass and carries a mutable int value.
 */
package unnamed;

public class IntHolder2 extends Holder {
    private int value;

    public IntHolder2(short code, int value) {
        super(code);
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public final void setValue(int value) {
        this.value = value;
    }
}
