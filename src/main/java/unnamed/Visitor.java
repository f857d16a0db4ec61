package unnamed;

/**
 * Visitor of a whole registry of classes.
 */
public interface Visitor {
    void visit(NamedRegistry registry);
}
