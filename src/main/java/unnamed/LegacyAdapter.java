/*
 * An empty subclass that adds nothing to TokenType.
 */
package unnamed;

public class LegacyAdapter extends TokenType {

}
