package unnamed;

/**
 * A value of an animation that changes with the time, such as a scale or an
 * alpha (see LinearInterpolator).
 */
public interface DoubleTrack {

	double valueAt(long time);
}
