/*
 * Declares a TokenType subtype that adds nothing and inherits all its behavior.
 */
package unnamed;

public class BaseNodeA extends TokenType {
}
