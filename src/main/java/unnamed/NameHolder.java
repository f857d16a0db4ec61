/*
 * Holds one mutable name. The no-argument constructor leaves it null until setName is called.
 */
package unnamed;

public class NameHolder implements Named {
    private String name;

    public NameHolder(String name) {
        super();
        this.name = name;
    }

    public NameHolder() {
        super();
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
