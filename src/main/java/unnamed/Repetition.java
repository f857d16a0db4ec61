package unnamed;

/**
 * Accepts a text that starts with between min and max characters of a class (those in
 * allowed, where given, and none in refused, where given) and whose rest the next filter
 * accepts; the shortest run that lets the next filter accept wins.
 */
public class Repetition implements StringFilter {
	private final char[] allowed;
	private final char[] refused;
	private final int min;
	private final int max;
	private final StringFilter next;

	public Repetition(char[] allowed, char[] refused, int min, int max, StringFilter next) {
		this.allowed = allowed;
		this.refused = refused;
		this.min = min;
		this.max = max;
		this.next = next;
	}

	public final boolean accepts(String text) {
		int limit = Math.min(max, text.length());
		for (int length = 0; length <= limit; length++) {
			if (length > 0 && !isAllowed(text.charAt(length - 1))) {
				return false;
			}
			if (length >= min && next.accepts(text.substring(length))) {
				return true;
			}
		}
		return false;
	}

	private boolean isAllowed(char c) {
		return (allowed == null || contains(allowed, c)) && (refused == null || !contains(refused, c));
	}

	private static boolean contains(char[] chars, char c) {
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == c) {
				return true;
			}
		}
		return false;
	}
}
