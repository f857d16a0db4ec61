/*
 * Declares no members of its own; it only extends AttributeVisitor3.
 */
package unnamed;

public interface Describable extends AttributeVisitor3 {
}
