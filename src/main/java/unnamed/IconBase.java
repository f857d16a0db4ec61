package unnamed;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * The sort icon of a header column that is not sorted: it keeps the room of
 * the arrow icons and paints nothing.
 */
public class IconBase implements Icon {
    public final SortHeaderRenderer renderer;

    public IconBase(SortHeaderRenderer renderer) {
        this.renderer = renderer;
    }

    public void paintIcon(Component component, Graphics graphics, int x, int y) {
    }

    public final int getIconWidth() {
        return 7;
    }

    public final int getIconHeight() {
        return 7;
    }
}
