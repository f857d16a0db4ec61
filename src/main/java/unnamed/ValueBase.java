package unnamed;

/**
 * The base of the typed values of a record: their flags and their type.
 */
public class ValueBase {
    private final short flags;
    private final int type;

    public ValueBase(short flags, int type) {
        this.flags = flags;
        this.type = type;
    }
}
