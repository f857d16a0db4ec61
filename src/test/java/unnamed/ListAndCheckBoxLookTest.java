package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import org.junit.Test;

public class ListAndCheckBoxLookTest {

    @Test
    public void selectedListCellsAreBoldWithATickAndOthersKeepTheirRoom() {
        JList list = new JList(new Object[] { "a", "b" });
        list.setFont(new Font("Dialog", Font.PLAIN, 12));
        SelectedBoldListRenderer renderer = new SelectedBoldListRenderer();

        JLabel selected = (JLabel) renderer.getListCellRendererComponent(list, "a", 0, true, false);
        assertTrue(selected.getFont().isBold());
        assertSame(SelectedIcon.getInstance(), selected.getIcon());

        JLabel other = (JLabel) renderer.getListCellRendererComponent(list, "b", 1, false, false);
        assertSame(BlankIcon.getInstance(), other.getIcon());
        assertEquals(other.getIcon().getIconWidth(), selected.getIcon().getIconWidth());
    }

    private static BufferedImage paintIcon(JCheckBox box) {
        BufferedImage image = new BufferedImage(13, 13, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        ((CheckBoxUI) box.getUI()).getDefaultIcon().paintIcon(box, g, 0, 0);
        g.dispose();
        return image;
    }

    @Test
    public void checkBoxUiPaintsATickOnlyInASelectedBox() {
        JCheckBox box = new JCheckBox();
        box.setUI((CheckBoxUI) CheckBoxUI.createUI(box));
        box.setForeground(Color.BLACK);
        assertTrue(((CheckBoxUI) box.getUI()).getDefaultIcon() instanceof CheckBoxIcon);

        BufferedImage empty = paintIcon(box);
        assertEquals(Color.WHITE.getRGB(), empty.getRGB(5, 7));
        box.setSelected(true);
        BufferedImage ticked = paintIcon(box);
        assertEquals(Color.BLACK.getRGB(), ticked.getRGB(5, 7));
        assertNotEquals(empty.getRGB(7, 5), ticked.getRGB(7, 5));
    }
}
