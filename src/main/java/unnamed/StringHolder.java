/*
 * A ValueHolder over one String. setValue accepts null and throws ClassCastException on any
 * non-String value.
 */
package unnamed;

public class StringHolder implements ValueHolder {
    private String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public final Object getValue() {
        return this.value;
    }

    public final void setValue(Object value) {
        this.value = (String) value;
    }
}
