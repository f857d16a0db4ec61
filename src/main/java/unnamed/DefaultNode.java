/*
 * Adds nothing to TokenType, and its only constructor takes no arguments.
 */
package unnamed;

public class DefaultNode extends TokenType {
    public DefaultNode() {
        super();
    }
}
