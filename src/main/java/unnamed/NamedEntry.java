/*
 * Adds nothing to NamedBase except passing an optional name to it.
 */
package unnamed;

public class NamedEntry extends NamedBase {

    public NamedEntry(String name) {
        super(name);
    }

    public NamedEntry() {
        super();
    }
}
