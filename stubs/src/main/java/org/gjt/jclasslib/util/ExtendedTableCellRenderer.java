/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: a table cell renderer that can underline its
 * text (for cells that link to another entry).
 */
package org.gjt.jclasslib.util;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.table.DefaultTableCellRenderer;

public class ExtendedTableCellRenderer extends DefaultTableCellRenderer {

    private boolean underlined;

    public void setUnderlined(boolean underlined) {
        this.underlined = underlined;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        String text = getText();
        if (underlined && text != null && text.length() > 0) {
            FontMetrics metrics = g.getFontMetrics(getFont());
            Insets insets = getInsets();
            int width = Math.min(metrics.stringWidth(text), getWidth() - insets.left - insets.right);
            int y = insets.top + metrics.getAscent() + 1;
            g.setColor(getForeground());
            g.drawLine(insets.left, y, insets.left + width, y);
        }
    }
}
