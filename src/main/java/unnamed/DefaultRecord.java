/*
 * Empty subclass that adds nothing to what TokenType provides.
 */
package unnamed;

public class DefaultRecord extends TokenType {
}
