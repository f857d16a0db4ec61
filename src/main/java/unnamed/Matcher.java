package unnamed;

/**
 * A name source whose names carry a mark that no name from elsewhere carries, so that they can
 * be told apart later (matches) and given final names in a second round.
 */
public class Matcher implements Labeled {
	private static final char MARK = '=';
	private final Labeled names;

	public Matcher(Labeled names) {
		this.names = names;
	}

	public final void refresh() {
		names.refresh();
	}

	public final String getLabel() {
		return names.getLabel() + MARK;
	}

	/** Whether the name comes from such a source. */
	public static boolean matches(String name) {
		return name != null && name.length() > 0 && name.charAt(name.length() - 1) == MARK;
	}
}
