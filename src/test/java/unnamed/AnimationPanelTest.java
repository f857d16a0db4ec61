package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class AnimationPanelTest {

    @Test
    public void theAnimationRunsUntilItsTimeLimitAndAClickPlaysItAgain() throws Exception {
        final long[] painted = {-1};
        Painter clock = new Painter() {
            public void paint(Graphics g, long time) {
                painted[0] = time;
            }
        };
        AnimationPanel panel = new AnimationPanel(clock, 0.5, 100);
        panel.start();
        Thread first = AnimationPanel.getThread(panel);
        assertNotNull(first);
        first.join(5000);
        assertNull(AnimationPanel.getThread(panel));

        panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
        Thread second = AnimationPanel.getThread(panel);
        assertNotNull(second);
        assertNotSame(first, second);
        BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        panel.setSize(10, 10);
        panel.paint(image.getGraphics());
        assertTrue(painted[0] >= 0 && painted[0] < 5000);

        panel.stop();
        assertNull(AnimationPanel.getThread(panel));
        second.join(5000);
        panel.paint(image.getGraphics());
        assertTrue(painted[0] > 1000000L);
        assertEquals(false, second.isAlive());
    }
}
