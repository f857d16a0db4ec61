package unnamed;

/**
 * The text an animation shows at a given time.
 */
public interface StringSource {
	String getString(long time);
}
