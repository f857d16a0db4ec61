package unnamed;

import java.awt.Graphics;

public class OffsetPainter implements Paintable {
    private final long start;
    private final long end;
    private final Paintable delegate;

    public OffsetPainter(long start, Paintable delegate) {
        this(start, 0, delegate);
    }

    public OffsetPainter(long start, long end, Paintable delegate) {
        this.start = start;
        this.end = end;
        this.delegate = delegate;
    }

    public final void paint(Graphics g, long offset) {
        if (offset >= start && (end <= 0 || offset <= end))
            delegate.paint(g, offset - start);
    }
}
