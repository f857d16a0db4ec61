package unnamed;

/**
 * A range from a start to an end, with a tag telling what it covers.
 */
public class Range {
    private final int start;
    private final int end;
    private final int tag;

    public Range(int start, int end, int tag) {
        this.start = start;
        this.end = end;
        this.tag = tag;
    }
}
