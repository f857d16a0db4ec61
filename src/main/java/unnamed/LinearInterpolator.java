/*
 * Turns a time into a value by taking the easing ratio at that time and scaling linearly from
 * start to end.
 */
package unnamed;

public class LinearInterpolator implements DoubleTrack
{
	private final double start;
	private final double end;
	private final RatioFunction easing;

	public LinearInterpolator(double start, double end, RatioFunction easing)
	{
		this.start = start;
		this.end = end;
		this.easing = easing;
	}

	public final double valueAt(long time)
	{
		double ratio = this.easing.ratioAt(time);
		return this.start + ratio * (this.end - this.start);
	}
}
