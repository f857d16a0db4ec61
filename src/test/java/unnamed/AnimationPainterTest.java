package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class AnimationPainterTest {

    private static BufferedImage canvas() {
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 40, 40);
        g.dispose();
        return image;
    }

    @Test
    public void anImageGrowsWithItsScaleTrackOverTime() {
        BufferedImage tile = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        Graphics2D t = tile.createGraphics();
        t.setColor(Color.red);
        t.fillRect(0, 0, 10, 10);
        t.dispose();
        ScaledImageDrawer drawer = new ScaledImageDrawer(tile, new ConstantProvider(0), new ConstantProvider(0),
            new LinearInterpolator(1.0, 3.0, new RangeRatio(0, 100)), new ConstantDouble());

        BufferedImage start = canvas();
        drawer.paint(start.getGraphics(), 0);
        assertEquals(Color.red.getRGB(), start.getRGB(9, 5));
        assertEquals(Color.white.getRGB(), start.getRGB(10, 5));

        BufferedImage half = canvas();
        drawer.paint(half.getGraphics(), 50);
        assertEquals(Color.red.getRGB(), half.getRGB(19, 5));
        assertEquals(Color.white.getRGB(), half.getRGB(20, 5));
        assertEquals(Color.white.getRGB(), half.getRGB(5, 10));
    }

    /** The vertical scale: always 1. */
    private static final class ConstantDouble implements DoubleTrack {
        public double valueAt(long time) {
            return 1.0;
        }
    }

    @Test
    public void aShadowIsDrawnTranslucentAroundThePainterThatIsDrawnOnTop() {
        Painter dot = new Painter() {
            public void paint(Graphics g, long time) {
                g.fillRect(20, 20, 2, 2);
            }
        };
        BufferedImage image = canvas();
        Graphics g = image.getGraphics();
        g.setColor(Color.blue);
        new ShadowPainter(new ConstantProvider(0), new ConstantProvider(0),
            new LinearInterpolator(0.5, 0.5, new RangeRatio(0, 1)), new ConstantProvider(2), dot).paint(g, 0);

        assertEquals(Color.blue, g.getColor());
        assertEquals(Color.blue.getRGB(), image.getRGB(20, 20));
        Color shadow = new Color(image.getRGB(19, 19));
        assertEquals(shadow.getRed(), shadow.getBlue());
        assertTrue(shadow.getRed() > 100 && shadow.getRed() < 255);
        assertEquals(Color.white.getRGB(), image.getRGB(17, 17));
    }

    @Test
    public void anOffsetPainterShowsItsPartOnlyInItsTimeWindowOnItsOwnClock() {
        final long[] seen = {-1};
        Painter part = new Painter() {
            public void paint(Graphics g, long time) {
                seen[0] = time;
            }
        };
        OffsetPainter window = new OffsetPainter(100, 200, part);
        Graphics g = canvas().getGraphics();
        window.paint(g, 50);
        assertEquals(-1, seen[0]);
        window.paint(g, 150);
        assertEquals(50, seen[0]);
        window.paint(g, 250);
        assertEquals(50, seen[0]);
        new OffsetPainter(100, part).paint(g, 5000);
        assertEquals(4900, seen[0]);
    }
}
