/*
 * An icon that paints nothing but reports a fixed width and height. For example, SpacerIcon(16, 0)
 * takes up 16 pixels of width.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class SpacerIcon implements Icon
{
    private int width;
    private int height;
    
    public SpacerIcon(int deltaX, int deltaY) {
        this.width = deltaX;
        this.height = deltaY;
    }
    
    public final void paintIcon(Component context, Graphics g, int x, int y) {}
    
    public final int getIconWidth() {
        return this.width;
    }
    
    public final int getIconHeight() {
        return this.height;
    }
}
