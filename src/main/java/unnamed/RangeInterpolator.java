package unnamed;

/**
 * Maps a long value to an integer between two values, using a ratio
 * function to interpolate between them.
 */
public class RangeInterpolator implements LongToIntMapper {

    private final int start;
    private final int end;
    private final RatioFunction easing;

    /**
     * Creates an interpolator that eases between {@code start} and {@code end}.
     *
     * @param start  the starting value
     * @param end    the ending value
     * @param easing the easing function to apply
     */
    public RangeInterpolator(int start, int end, RatioFunction easing) {
        this.start = start;
        this.end = end;
        this.easing = easing;
    }

    @Override
    public final int lookup(long t) {
        return (int) (start + easing.ratioAt(t) * (end - start));
    }
}
