package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import javax.swing.JComponent;
import org.junit.Test;

public class StyledLabelPanelTest {

    @Test
    public void showsATransparentHeaderAboveAnOpaqueLinkBody() {
        StyledLabelPanel panel = new StyledLabelPanel();
        BorderLayout layout = (BorderLayout) panel.getLayout();

        JComponent header = (JComponent) layout.getLayoutComponent(BorderLayout.NORTH);
        JComponent body = (JComponent) layout.getLayoutComponent(BorderLayout.CENTER);
        assertTrue(header instanceof FilteredLabel);
        assertTrue(body instanceof HyperlinkLabel);
        assertFalse(header.isOpaque());
        assertTrue(body.isOpaque());
        assertTrue(header.getBorder().getBorderInsets(header).top == 1);
    }
}
