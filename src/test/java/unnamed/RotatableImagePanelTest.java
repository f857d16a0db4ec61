package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import javax.accessibility.AccessibleIcon;
import javax.accessibility.AccessibleRole;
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
    }
}
