package unnamed;

import java.util.List;

/**
 * Builds one filter from a list of patterns, each made into a filter by the given finder: the
 * first pattern that accepts a text decides, rejecting it where the pattern starts with '!';
 * a text no pattern accepts is rejected.
 */
public class Builder {
	private final HandlerFinder finder;

	public Builder(HandlerFinder finder) {
		this.finder = finder;
	}

	/** The filter of a comma-separated list of patterns. */
	public final StringFilter build(String patterns) {
		return build(java.util.Arrays.asList(patterns.split(",")));
	}

	public final StringFilter build(List patterns) {
		int count = patterns.size();
		StringFilter[] filters = new StringFilter[count];
		boolean[] negated = new boolean[count];
		for (int i = 0; i < count; i++) {
			String pattern = ((String) patterns.get(i)).trim();
			negated[i] = pattern.startsWith("!");
			filters[i] = finder.find(negated[i] ? pattern.substring(1) : pattern);
		}
		return new FirstMatch(filters, negated);
	}

	private static final class FirstMatch implements StringFilter {
		private final StringFilter[] filters;
		private final boolean[] negated;

		FirstMatch(StringFilter[] filters, boolean[] negated) {
			this.filters = filters;
			this.negated = negated;
		}

		public boolean accepts(String text) {
			for (int i = 0; i < filters.length; i++) {
				if (filters[i].accepts(text)) {
					return !negated[i];
				}
			}
			return false;
		}
	}
}
