package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.junit.Test;

public class CellRendererTest {

    @Test
    public void fileRendererShowsNameAndFullPath() {
        File file = new File(System.getProperty("java.io.tmpdir"), "notes.txt");
        JList list = new JList();
        JLabel label = (JLabel) new DefaultConfig().getListCellRendererComponent(list, file, 0, false, false);
        assertEquals("notes.txt", label.getText());
        assertEquals(file.getAbsolutePath(), label.getToolTipText());

        label = (JLabel) new DefaultConfig().getListCellRendererComponent(list, "plain", 0, true, false);
        assertEquals("plain", label.getText());
        assertSame(list.getSelectionBackground(), label.getBackground());
    }

    @Test
    public void styleAttributesShapeTheLabelAndALinkMarksIt() throws Exception {
        final SimpleAttributeSet style = new SimpleAttributeSet();
        StyleConstants.setBold(style, true);
        StyleConstants.setAlignment(style, StyleConstants.ALIGN_RIGHT);
        style.addAttribute(AttributeKeys.levelKey, Integer.valueOf(2));
        style.addAttribute(AttributeKeys.ruleKey, new UrlKey(new URL("http://example.invalid/a"), "first", null));
        StyledLabelCell cell = new StyledLabelCell();
        cell.setVerticalAlignment(SwingConstants.TOP);
        cell.setOwner(new AttributeSource() {
            public AttributeSet getAttributes(Object key) {
                return "styled".equals(key) ? style : null;
            }
        });
        JList list = new JList();

        JLabel label = (JLabel) cell.getListCellRendererComponent(list, "styled", 0, false, false);
        assertEquals("styled", label.getText());
        assertTrue(label.getFont().isBold());
        assertEquals(SwingConstants.RIGHT, label.getHorizontalAlignment());
        assertEquals(SwingConstants.BOTTOM, label.getVerticalAlignment());
        assertEquals(Color.blue, label.getForeground());
        assertEquals("first", label.getToolTipText());

        label = (JLabel) cell.getListCellRendererComponent(list, "other", 1, false, false);
        assertEquals(SwingConstants.LEADING, label.getHorizontalAlignment());
        assertEquals(SwingConstants.TOP, label.getVerticalAlignment());
        assertNull(label.getToolTipText());
    }

    interface IconAndStyleOwner extends IconFormatter, AttributeSource {
    }

    @Test
    public void formatterIconStaysWithAndWithoutStyles() {
        final Icon icon = new ImageIcon();
        final SimpleAttributeSet style = new SimpleAttributeSet();
        StyleConstants.setBold(style, true);
        StyledLabelCell cell = new StyledLabelCell();
        cell.setOwner(new IconAndStyleOwner() {
            public void setTag(Tag tag) {
            }
            public Icon getIcon(Object value) {
                return icon;
            }
            public AttributeSet getAttributes(Object key) {
                return "styled".equals(key) ? style : null;
            }
        });
        JList list = new JList();

        assertSame(icon, ((JLabel) cell.getListCellRendererComponent(list, "styled", 0, false, false)).getIcon());
        assertSame(icon, ((JLabel) cell.getListCellRendererComponent(list, "plain", 1, false, false)).getIcon());
    }
}
