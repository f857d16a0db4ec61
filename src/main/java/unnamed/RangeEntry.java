/*
 * Holds an integer range, two further bounds, and an object that is read and written through
 * ValueHolder.
 */
package unnamed;

public class RangeEntry implements ValueHolder {
    public int start;
    public int end;
    public int low;
    public int high;
    public Object data;

    public RangeEntry() {
        this(0, 0, 0, 0);
    }

    public RangeEntry(int start, int end, int low, int high) {
        this.start = start;
        this.end = end;
        this.low = low;
        this.high = high;
    }

    /**
     * The range is half-open: start is included and end is excluded, so 5..8 contains 5, 6 and 7.
     */
    public final boolean contains(int index) {
        return index >= start && index < end;
    }

    /**
     * Both ranges are treated as half-open, so 5..8 and 8..10 only touch and do not overlap, while
     * 5..8 and 7..10 do.
     */
    public final boolean overlaps(int start, int end) {
        return this.start < end && this.end > start;
    }

    public final Object getValue() {
        return data;
    }

    public final void setValue(Object value) {
        this.data = value;
    }
}
