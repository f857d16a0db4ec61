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
    public void aCopyOfOverriddenGraphicsKeepsTheOverridesAndTheCallersOwnColor() {
        BufferedImage image = canvas();
        OverridableGraphics g = new OverridableGraphics(image.createGraphics());
        g.setColor(Color.blue);
        g.setOverrideColor(Color.red);
        g.setXorColor(Color.black);
        OverridableGraphics copy = (OverridableGraphics) g.create();
        assertEquals(Color.blue, copy.getColor());
        copy.setPaintMode();
        copy.fillRect(0, 0, 2, 2);
        assertEquals("red xor white", Color.cyan.getRGB(), image.getRGB(0, 0));
        copy.setXorColor(null);
        copy.setOverrideColor(null);
        copy.fillRect(4, 4, 2, 2);
        assertEquals(Color.blue.getRGB(), image.getRGB(4, 4));
    }
}
