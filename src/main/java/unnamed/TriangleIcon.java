package unnamed;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A small filled triangle in the component's foreground colour, pointing up
 * (direction 0) or down (direction 1), as shown in a sorted table header,
 * or left (2) or right (3), as on the buttons that move a date back or on.
 */
public class TriangleIcon implements Icon {

    private static final int SIZE = 8;
    private final int direction;

    public TriangleIcon(int direction) {
        this.direction = direction;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        int top = y + 2;
        int bottom = y + SIZE - 2;
        int[] xs = {x, x + SIZE / 2, x + SIZE};
        int[] ys = direction == 0 ? new int[] {bottom, top, bottom} : new int[] {top, bottom, top};
        if (direction >= 2) {
            int left = x + 2;
            int right = x + SIZE - 2;
            ys = new int[] {y, y + SIZE / 2, y + SIZE};
            xs = direction == 2 ? new int[] {right, left, right} : new int[] {left, right, left};
        }
        g.setColor(c != null ? c.getForeground() : g.getColor());
        g.fillPolygon(xs, ys, 3);
    }

    public int getIconWidth() {
        return SIZE;
    }

    public int getIconHeight() {
        return SIZE;
    }
}
