package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import javax.accessibility.AccessibleRole;
import javax.swing.SwingConstants;
import org.junit.Test;

public class LabeledSeparatorTest {

    private static BufferedImage paint(LabeledSeparator separator) {
        separator.setSize(200, 20);
        BufferedImage image = new BufferedImage(200, 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 200, 20);
        separator.setForeground(Color.BLACK);
        separator.getUI().paint(g, separator);
        g.dispose();
        return image;
    }

    @Test
    public void paintsTheLabelBesideALineOnTheSideTheAlignmentLeavesFree() {
        LabeledSeparator separator = new LabeledSeparator("Options");
        int textWidth = separator.getFontMetrics(separator.getFont()).stringWidth("Options");

        assertEquals(textWidth + 8, separator.getPreferredSize().width);
        BufferedImage left = paint(separator);
        assertEquals(Color.BLACK.getRGB(), left.getRGB(195, 10));
        assertEquals(Color.WHITE.getRGB(), left.getRGB(195, 2));

        separator.setAlignment(SwingConstants.RIGHT);
        BufferedImage right = paint(separator);
        assertEquals(Color.BLACK.getRGB(), right.getRGB(4, 10));
        assertEquals(Color.WHITE.getRGB(), right.getRGB(195, 10));

        assertEquals("Options", separator.getAccessibleContext().getAccessibleName());
        assertEquals(AccessibleRole.SEPARATOR, separator.getAccessibleContext().getAccessibleRole());
    }

    @Test
    public void withoutLabelItIsAPlainSeparator() {
        LabeledSeparator separator = new LabeledSeparator();
        assertEquals(2, separator.getPreferredSize().height);
        assertTrue(separator.getPreferredSize().width <= 2);
    }
}
