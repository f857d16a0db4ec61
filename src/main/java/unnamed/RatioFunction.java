/*
 * Maps a long position to a ratio, as RangeRatio does.
 */
package unnamed;

public interface RatioFunction {
	double ratioAt(long position);
}
