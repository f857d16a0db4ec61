package unnamed;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JViewport;

/**
 * The viewport of a collection view: it paints the view's background image,
 * tiled, behind the list or table.
 */
public final class ViewportImpl extends JViewport {

    public final ViewSwitchUI owner;

    public ViewportImpl(ViewSwitchUI owner) {
        this.owner = owner;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Image image = ViewSwitchUI.getBackgroundImage(owner);
        if (image == null) {
            return;
        }
        if (getScrollMode() != SIMPLE_SCROLL_MODE) {
            setScrollMode(SIMPLE_SCROLL_MODE);
        }
        int width = image.getWidth(this);
        int height = image.getHeight(this);
        if (width <= 0 || height <= 0) {
            return;
        }
        for (int y = 0; y < getHeight(); y += height) {
            for (int x = 0; x < getWidth(); x += width) {
                g.drawImage(image, x, y, this);
            }
        }
    }
}
