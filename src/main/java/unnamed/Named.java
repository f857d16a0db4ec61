package unnamed;

/**
 * Something known by a name.
 */
public interface Named {
    String getName();
}
