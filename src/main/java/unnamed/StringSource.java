package unnamed;

/**
 * The text an animation shows at a time (see TextPainter).
 */
public interface StringSource {

	String getString(long time);
}
