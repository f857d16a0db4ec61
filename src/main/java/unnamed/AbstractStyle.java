package unnamed;

/**
 * A named token type with its ordinal.
 */
public abstract class AbstractStyle extends TokenType {

	public AbstractStyle(String name, int ordinal) {
		super(name, ordinal);
	}
}
