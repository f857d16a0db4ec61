/*
 * A TokenType subclass that adds no members or behavior.
 */
package unnamed;

public class FallbackContext extends TokenType
{
}
