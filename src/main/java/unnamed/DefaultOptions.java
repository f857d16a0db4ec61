package unnamed;

/**
 * Makes a filter of a file name pattern: '**' any text, '*' any text within one folder, '?'
 * one character other than '/'.
 */
public class DefaultOptions implements HandlerFinder {
	private static final char[] SEPARATOR = {'/'};

	public final StringFilter find(String pattern) {
		for (int i = 0; i < pattern.length(); i++) {
			StringFilter filter;
			if (pattern.startsWith("**", i)) {
				filter = new Repetition(null, null, 0, Integer.MAX_VALUE, find(pattern.substring(i + 2)));
			} else if (pattern.charAt(i) == '*') {
				filter = new Repetition(null, SEPARATOR, 0, Integer.MAX_VALUE, find(pattern.substring(i + 1)));
			} else if (pattern.charAt(i) == '?') {
				filter = new Repetition(null, SEPARATOR, 1, 1, find(pattern.substring(i + 1)));
			} else {
				continue;
			}
			return i == 0 ? filter : new PrefixMatch(pattern.substring(0, i), filter);
		}
		return new PrefixMatch(pattern, new NonEmptyFilter());
	}
}
