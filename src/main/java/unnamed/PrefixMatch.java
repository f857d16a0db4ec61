package unnamed;

/**
 * Accepts a text that starts with a fixed prefix and whose rest the next filter accepts.
 */
public class PrefixMatch implements StringFilter {
	private final String prefix;
	private final StringFilter next;

	public PrefixMatch(String prefix, StringFilter next) {
		this.prefix = prefix;
		this.next = next;
	}

	public final boolean accepts(String text) {
		return text.startsWith(prefix) && next.accepts(text.substring(prefix.length()));
	}
}
