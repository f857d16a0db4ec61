package unnamed;

/**
 * Accepts the names that end in the extension, in any case.
 */
public class ExtensionMatcher implements StringFilter {
	private final String extension;

	public ExtensionMatcher(String extension) {
		this.extension = extension;
	}

	public final boolean accepts(String name) {
		int start = name.length() - extension.length();
		return start >= 0 && name.regionMatches(true, start, extension, 0, extension.length());
	}
}
