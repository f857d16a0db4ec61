/*
 * Declares a TokenType subtype with no members of its own; it inherits all its behavior.
 */
package unnamed;

public class BaseNodeB extends TokenType {
}
