package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class AnimationTest {

    private static final class Recorder implements Painter {
        final List<Long> times = new ArrayList<Long>();
        public void paint(Graphics g, long time) { times.add(time); }
    }

    @Test
    public void offsetPainterPaintsOnlyInItsWindowWithTimeCountedFromItsStart() {
        Recorder inner = new Recorder();
        Graphics g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();

        OffsetPainter window = new OffsetPainter(100, 200, inner);
        window.paint(g, 50);
        window.paint(g, 150);
        window.paint(g, 250);
        new OffsetPainter(100, inner).paint(g, 1000);

        assertEquals(2, inner.times.size());
        assertEquals(Long.valueOf(50), inner.times.get(0));
        assertEquals(Long.valueOf(900), inner.times.get(1));
    }

    @Test
    public void scaledImageDrawerGrowsTheImageAlongItsTrack() {
        BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        Graphics2D ig = image.createGraphics();
        ig.setColor(Color.RED);
        ig.fillRect(0, 0, 10, 10);
        RatioFunction linear = new RatioFunction() {
            public double ratioAt(long t) { return t / 100.0; }
        };
        DoubleTrack scale = new LinearInterpolator(1, 3, linear);
        ScaledImageDrawer drawer = new ScaledImageDrawer(image, new ConstantProvider(5), new ConstantProvider(5), scale, scale);

        BufferedImage canvas = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        drawer.paint(canvas.getGraphics(), 50);

        assertEquals(Color.RED.getRGB(), canvas.getRGB(24, 24));
        assertEquals(Color.BLACK.getRGB(), canvas.getRGB(25, 25));
        assertEquals(Color.BLACK.getRGB(), canvas.getRGB(4, 4));
    }

    @Test
    public void panelPaintsTheTimeSinceItsStartAndItsThreadEndsAtTheTimeLimit() throws Exception {
        Recorder painter = new Recorder();
        AnimationPanel panel = new AnimationPanel(painter, 0.5, 100);
        panel.setSize(10, 10);

        panel.start();
        Thread thread = AnimationPanel.getThread(panel);
        assertNotNull(thread);
        panel.paint(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).getGraphics());
        long painted = painter.times.get(painter.times.size() - 1);
        assertTrue(painted >= 0 && painted < 5000);

        thread.join(5000);
        assertFalse(thread.isAlive());
        assertNull(AnimationPanel.getThread(panel));

        AnimationPanel clicked = new AnimationPanel(painter, 0.5);
        clicked.dispatchEvent(new MouseEvent(clicked, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        Thread again = AnimationPanel.getThread(clicked);
        assertNotNull(again);
        clicked.dispatchEvent(new MouseEvent(clicked, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        assertNull(AnimationPanel.getThread(clicked));
        again.join(5000);
        assertFalse(again.isAlive());
    }
}
