package unnamed;

/**
 * The default owner of a cell renderer: it shows a value's text, and the same
 * text as its tool tip.
 */
public final class Config implements ValueConverter {

    public static final Config DEFAULT = new Config();

    private Flag part = Flag.first;

    private Config() {
    }

    public void consume(Flag flag) {
        part = flag;
    }

    public String format(Object value) {
        String text = value != null ? value.toString() : "";
        if (part == Flag.second && text.length() == 0) {
            return null;
        }
        return text;
    }
}
