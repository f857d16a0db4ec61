package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.FontMetrics;
import java.awt.Insets;
import org.junit.Test;

public class AutoSizeTextAreaTest {

    @Test
    public void preferredWidthIsThatOfTheWidestLineAlone() {
        for (String text : new String[] { "wide", "a\nwide", "wide\nxxx" }) {
            AutoSizeTextArea area = new AutoSizeTextArea(text);
            FontMetrics metrics = area.getFontMetrics(area.getFont());
            Insets insets = area.getInsets();
            assertEquals(text, metrics.stringWidth("wide") + insets.left + insets.right, area.getPreferredSize().width);
        }
    }
}
