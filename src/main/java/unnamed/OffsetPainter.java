/*
 * Wraps another Painter so it paints only for offsets between start and end, passing the offset as
 * a distance from start.
 */
package unnamed;

import java.awt.Graphics;

public class OffsetPainter implements Painter {
    private final long start;
    private final long end;
    private final Painter delegate;

    public OffsetPainter(long start, Painter delegate) {
        this(start, 0, delegate);
    }

    public OffsetPainter(long start, long end, Painter delegate) {
        this.start = start;
        this.end = end;
        this.delegate = delegate;
    }

    public final void paint(Graphics g, long offset) {
        // An end of zero or less means there is no upper bound. For example, with start 10 and end
        // 0, offset 25 paints at 15 and offset 5 paints nothing.
        if (offset >= start && (end <= 0 || offset <= end))
            delegate.paint(g, offset - start);
    }
}
