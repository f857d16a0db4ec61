package unnamed;

/**
 * The base of entries known by a name, given when it is made or not at all.
 */
public class NamedBase {
    private final String name;

    public NamedBase(String name) {
        this.name = name;
    }

    public NamedBase() {
        this(null);
    }
}
