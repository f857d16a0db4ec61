package unnamed;

/**
 * The owner of a cell renderer or cell editor, which tells how values are
 * shown. What it can do is given by the interfaces it also implements:
 * ValueConverter (texts), IconFormatter (icons), AttributeSource (styles).
 */
public interface ColorScheme2 {
}
