package unnamed;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * The tick beside a selected list cell (see SelectedBoldListRenderer), as
 * large as the BlankIcon of the other cells and drawn in the cell's
 * foreground colour.
 */
public class SelectedIcon implements Icon {

	private static final Icon INSTANCE = new SelectedIcon();

	private SelectedIcon() {
	}

	public static Icon getInstance() {
		return INSTANCE;
	}

	public final void paintIcon(Component component, Graphics graphics, int x, int y) {
		if (component != null)
			graphics.setColor(component.getForeground());
		for (int i = 0; i < 2; i++) {
			graphics.drawLine(x + 3, y + 7 + i, x + 6, y + 10 + i);
			graphics.drawLine(x + 6, y + 10 + i, x + 12, y + 4 + i);
		}
	}

	public final int getIconWidth() {
		return 16;
	}

	public final int getIconHeight() {
		return 16;
	}
}
