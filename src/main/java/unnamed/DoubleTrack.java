package unnamed;

/**
 * A value of an animation that changes with the time: the scale, the opacity.
 */
public interface DoubleTrack {
	double valueAt(long time);
}
