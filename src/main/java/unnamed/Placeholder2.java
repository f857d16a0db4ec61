/*
 * Subclass of TokenType that adds no fields or methods of its own.
 */
package unnamed;

public class Placeholder2
    extends TokenType {

  // empty

}
