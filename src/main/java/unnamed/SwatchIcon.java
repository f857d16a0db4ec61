/*
 * Icon that paints a rectangle of its set width and height, first filled with the background color
 * when one is set, then outlined in the component's foreground color. The Graphics color is saved
 * before painting and restored afterwards, so the caller sees it unchanged.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class SwatchIcon implements Icon {
	private Color	background;
	/**
	 * Width and height stay 0 unless a constructor or setter gives them.
	 */
	private int	width;
	private int	height;

	public final void setBackground(Color background) {
		this.background = background;
	}

	public final Color getBackground() {
		return background;
	}

	public final void setWidth(int width) {
		this.width = width;
	}

	public final void setHeight(int height) {
		this.height = height;
	}

	public final void paintIcon(Component component, Graphics g, int x, int y) {
		Color color = g.getColor();
		Color foreground = component.getForeground();
		Color fill = getBackground();
		int iconWidth = getIconWidth();
		int iconHeight = getIconHeight();
		// Without a background only the outline is drawn, and whatever lies beneath stays visible.
		if (fill != null) {
			g.setColor(fill);
			g.fillRect(x, y, iconWidth, iconHeight);
		}
		g.setColor(foreground);
		// One less than the size, because drawRect covers width + 1 by height + 1 pixels; a 16 by
		// 16 icon is outlined from 0 to 15.
		g.drawRect(x, y, iconWidth - 1, iconHeight - 1);
		g.setColor(color);
	}

	public final int getIconWidth() {
		return width;
	}

	public final int getIconHeight() {
		return height;
	}

	public SwatchIcon() {}

	public SwatchIcon(Color background) {
		this.background = background;
	}

	public SwatchIcon(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public SwatchIcon(Color background, int width, int height) {
		this.background = background;
		this.width = width;
		this.height = height;
	}
}
