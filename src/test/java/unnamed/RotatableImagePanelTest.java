package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import javax.accessibility.AccessibleIcon;
import javax.accessibility.AccessibleRole;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import org.junit.Test;

public class RotatableImagePanelTest {

    @Test
    public void aQuarterTurnSwapsTheShownSizeAndTheAccessibleIconFollows() {
        RotatableImagePanel panel = new RotatableImagePanel(new BufferedImage(40, 20, BufferedImage.TYPE_INT_ARGB));
        panel.getIcon().setDescription("map");
        assertEquals(new Dimension(40, 20), panel.getPreferredSize());

        panel.rotateQuarterTurn(true);
        assertEquals(new Dimension(20, 40), panel.getPreferredSize());

        AccessibleIcon icon = panel.getAccessibleContext().getAccessibleIcon()[0];
        assertEquals(20, icon.getAccessibleIconWidth());
        assertEquals(40, icon.getAccessibleIconHeight());
        assertEquals("map", panel.getAccessibleContext().getAccessibleName());
        assertEquals(AccessibleRole.PANEL, panel.getAccessibleContext().getAccessibleRole());

        panel.rotateQuarterTurn(false);
        assertEquals(new Dimension(40, 20), panel.getPreferredSize());
        assertEquals(40, icon.getAccessibleIconWidth());

        panel.setScale(2);
        assertEquals(new Dimension(80, 40), panel.getPreferredSize());
        panel.setScale(0);
        assertEquals(new Dimension(1, 1), panel.getPreferredSize());
    }

    @Test
    public void imagePanelTakesItsImageSizeAndFittedIconPaintsItsOverlayWithoutAnImage() {
        ImagePanel panel = new ImagePanel(new ImageIcon(new BufferedImage(30, 20, BufferedImage.TYPE_INT_ARGB)));
        assertEquals(new Dimension(30, 20), panel.getPreferredSize());
        panel.setPreferredSize(new Dimension(5, 5));
        assertEquals(new Dimension(5, 5), panel.getPreferredSize());

        BufferedImage white = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        white.getGraphics().fillRect(0, 0, 4, 4);
        JLabel label = new JLabel();
        label.setSize(10, 10);
        BufferedImage canvas = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        new FittedIcon(null, new ImageIcon(white)).paintIcon(label, canvas.getGraphics(), 0, 0);
        assertEquals(Color.WHITE.getRGB(), canvas.getRGB(8, 8));
        assertEquals(Color.BLACK.getRGB(), canvas.getRGB(2, 2));
    }
}
