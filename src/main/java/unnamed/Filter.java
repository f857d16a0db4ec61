package unnamed;

/**
 * Decides whether a resource is let through.
 */
public interface Filter {

    boolean accept(ResourceNode resource);
}
