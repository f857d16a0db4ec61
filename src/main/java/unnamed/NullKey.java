package unnamed;

import java.io.Serializable;

/**
 * The key that stands for "no token type" (TokenType.NULL_KEY),
 * holding the type it was made for.
 */
public final class NullKey implements Serializable {

	public final TokenType type;

	public NullKey(TokenType type) {
		this.type = type;
	}
}
