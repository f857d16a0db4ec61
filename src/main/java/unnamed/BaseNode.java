package unnamed;

/**
 * Base of the unchecked exceptions AbstractTypeNode, DefaultNamedItem and
 * FormatException.
 */
public class BaseNode extends RuntimeException {

	public BaseNode() {
	}

	public BaseNode(String message) {
		super(message);
	}
}
