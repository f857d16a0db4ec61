/*
 * Renders list cells that hold Color values as a colored swatch icon with no text, and leaves
 * other values to default rendering.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class ColorCellRenderer extends DefaultListCellRenderer {

    /**
     * One icon is shared by every cell and recolored for each one, because Swing paints one cell
     * at a time with this component.
     */
    private SwatchIcon icon = new SwatchIcon(32, 16);

    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean cellHasFocus) {

        // The super call sets selection colors and clears the icon, so a non-Color value never
        // keeps a previous swatch.
        super.getListCellRendererComponent(list, value, index, selected, cellHasFocus);

        if (value instanceof Color) {
            setText(null);
            setIcon(icon);
            icon.setBackground((Color) value);
        }

        return this;
    }
}
