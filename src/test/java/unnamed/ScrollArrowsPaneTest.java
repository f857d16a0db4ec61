package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JScrollBar;
import org.junit.Test;

public class ScrollArrowsPaneTest {

    @Test
    public void holdingAnArrowButtonScrollsTheListThatWayAndShowsOnlyTheUsefulArrows() {
        DefaultListModel model = new DefaultListModel();
        for (int i = 0; i < 40; i++) model.addElement("row " + i);
        ButtonListView list = new ButtonListView(model);
        ScrollArrowsPane pane = new ScrollArrowsPane(list);
        pane.setSize(120, 60);
        pane.validate();

        JScrollBar bar = pane.getVerticalScrollBar();
        JButton down = ButtonListView.getBottomButton(list);
        JButton up = ButtonListView.getRightButton(list);
        assertEquals(0, bar.getValue());
        bar.setValue(1);
        bar.setValue(0);
        assertTrue(down.isVisible());
        assertFalse(up.isVisible());

        pane.mousePressed(new MouseEvent(down, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
        pane.mouseReleased(new MouseEvent(down, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
        int scrolled = bar.getValue();
        assertTrue(scrolled > 0);
        assertTrue(up.isVisible());
        assertEquals(scrolled, pane.getViewport().getViewPosition().y);

        pane.mousePressed(new MouseEvent(up, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
        pane.mouseReleased(new MouseEvent(up, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
        assertEquals(0, bar.getValue());
        assertFalse(up.isVisible());

        bar.setValue(bar.getMaximum());
        assertFalse(down.isVisible());
    }

    @Test
    public void aPlainListScrollsWithoutArrowButtons() {
        DefaultListModel model = new DefaultListModel();
        for (int i = 0; i < 40; i++) model.addElement("row " + i);
        ScrollArrowsPane pane = new ScrollArrowsPane(new javax.swing.JList(model));
        pane.setSize(120, 60);
        pane.validate();
        pane.getVerticalScrollBar().setValue(5);
        assertEquals(5, pane.getViewport().getViewPosition().y);
    }
}
