/*
 * Draws a circle, filled or outlined, whose centre and radius are looked up from three mappers for
 * the given time.
 */
package unnamed;

import java.awt.Graphics;

public class OvalPainter implements Painter {

    private final boolean filled;
    private final LongToIntMapper xCoord;
    private final LongToIntMapper yCoord;
    private final LongToIntMapper radius;

    public OvalPainter(boolean filled, LongToIntMapper xCoord, LongToIntMapper yCoord, LongToIntMapper radius) {
        this.filled = filled;
        this.xCoord = xCoord;
        this.yCoord = yCoord;
        this.radius = radius;
    }

    public final void paint(Graphics graphics, long when) {
        int x = xCoord.lookup(when);
        int y = yCoord.lookup(when);
        int r = radius.lookup(when);
        // The bounding box is the centre shifted by -r on each axis, with side 2r. For example,
        // centre (10, 20) with r 5 gives a 10 by 10 box at (5, 15).
        if (filled) {
            graphics.fillOval(x-r, y-r, 2*r, 2*r);
        }
        else {
            graphics.drawOval(x-r, y-r, 2*r, 2*r);
        }
    }
}
