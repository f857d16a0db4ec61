package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.plaf.UIResource;

/**
 * The box of a check box painted by CheckBoxUI: a framed square, filled in
 * the control shadow while pressed, greyed when disabled, with a tick when
 * the box is selected.
 */
public class CheckBoxIcon implements Icon, UIResource {

	private static final int SIZE = 13;

	public CheckBoxIcon() {
	}

	public final void paintIcon(Component c, Graphics g, int x, int y) {
		ButtonModel model = ((AbstractButton) c).getModel();
		Color frame = model.isEnabled() ? c.getForeground() : Color.GRAY;
		Color fill = model.isPressed() && model.isArmed() ? Color.LIGHT_GRAY : Color.WHITE;

		g.setColor(fill);
		g.fillRect(x + 1, y + 1, SIZE - 2, SIZE - 2);
		g.setColor(frame);
		g.drawRect(x, y, SIZE - 1, SIZE - 1);

		if (model.isSelected()) {
			for (int i = 0; i < 2; i++) {
				g.drawLine(x + 3, y + 5 + i, x + 5, y + 7 + i);
				g.drawLine(x + 5, y + 7 + i, x + 9, y + 3 + i);
			}
		}
	}

	public final int getIconWidth() {
		return SIZE;
	}

	public final int getIconHeight() {
		return SIZE;
	}
}
