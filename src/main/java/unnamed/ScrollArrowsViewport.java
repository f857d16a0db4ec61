package unnamed;

import java.awt.Point;

import javax.swing.JViewport;

/**
 * The viewport of a ScrollArrowsPane: when the view scrolls, its list's
 * arrow buttons are placed again.
 */
public class ScrollArrowsViewport extends JViewport {

    public final ScrollArrowsPane owner;

    public ScrollArrowsViewport(ScrollArrowsPane owner) {
        this.owner = owner;
    }

    public void setViewPosition(Point p) {
        super.setViewPosition(p);
        ButtonListView list = ScrollArrowsPane.ownerOf(owner);
        if (list != null) {
            ButtonListView.placeButtonsOf(list);
        }
    }
}
