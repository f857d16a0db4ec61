package unnamed;

/**
 * Makes a filter of a comma-separated list of name patterns ('*' any text, '?' one character,
 * '!' in front to reject).
 */
public class FilterParser {

	public final StringFilter parse(String patterns) {
		return new Builder(new GlobMatcher()).build(patterns);
	}
}
