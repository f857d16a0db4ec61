/*
 * Maps a position linearly onto 0..1 between min and max and clamps outside that range; with 100
 * and 200, position 150 gives 0.5.
 */
package unnamed;

public class RangeRatio implements RatioFunction {
	private final long min;
	private final long max;

	public RangeRatio(long min, long max) {
		this.min = min;
		this.max = max;
	}

	@Override
	public final double ratioAt(long position) {
		// Division only runs when min < position < max, so max - min is then positive, even for
		// ranges where min equals max.
		return position <= min ? 0.0 : position >= max ? 1.0 : (double) (position - min) / (max - min);
	}
}
