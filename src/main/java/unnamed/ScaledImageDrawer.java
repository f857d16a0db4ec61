/*
 * Paints an image whose position and scale change with time. For the given time, each paint looks
 * up x and y from two mappers and scale factors from two tracks. It then draws the image at the
 * image's own width and height times those factors.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Image;

public class ScaledImageDrawer implements Painter {

    private final Image image;
    private final LongToIntMapper xPosition;
    private final LongToIntMapper yPosition;
    private final DoubleTrack xScale;
    private final DoubleTrack yScale;

    public ScaledImageDrawer(final Image image, final LongToIntMapper xPosition,
                    final LongToIntMapper yPosition, final DoubleTrack xScale,
                    final DoubleTrack yScale) {
        this.image = image;
        this.xPosition = xPosition;
        this.yPosition = yPosition;
        this.xScale = xScale;
        this.yScale = yScale;
    }

    public final void paint(Graphics graphics, long time) {
        int x = this.xPosition.lookup(time);
        int y = this.yPosition.lookup(time);
        double xFactor = this.xScale.valueAt(time);
        double yFactor = this.yScale.valueAt(time);
        // The int cast truncates toward zero: width 201 at factor 0.5 gives 100, not 100.5.
        int width = (int)(this.image.getWidth(null) * xFactor);
        int height = (int)(this.image.getHeight(null) * yFactor);
        graphics.drawImage(this.image, x, y, width, height, null);
    }
}
