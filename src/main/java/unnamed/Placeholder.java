package unnamed;

/**
 * A filter whose target is set after it is made, so that a pattern can refer to itself.
 */
public class Placeholder implements StringFilter {
	private StringFilter target;

	public final void setTarget(StringFilter target) {
		this.target = target;
	}

	public final boolean accepts(String text) {
		return target.accepts(text);
	}
}
