/*
 * Supplies one fixed color, whatever offset it is asked about.
 */
package unnamed;

import java.awt.Color;

public class ColorSource implements ColorProvider {

    private final Color color;

    public ColorSource(Color color) {
        this.color = color;
    }

    /**
     * The offset is ignored; every call returns the constructor's color.
     */
    public final Color getColor(long offset) {
        return color;
    }
}
