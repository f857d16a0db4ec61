package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JCheckBox;

/**
 * The check box of a node of a ModeSwitchingTree with three states: the node
 * is chosen (1), not chosen (2), or chosen in part, some of its children
 * being chosen (3). A click chooses a node that is not or partly chosen and
 * drops a chosen one (see PressableButtonModel). A change of state is told
 * to the property listeners as "state".
 */
public class ButtonState extends JCheckBox {

	public static final int SELECTED = 1;
	public static final int NOT_SELECTED = 2;
	public static final int PARTIALLY_SELECTED = 3;

	private int state = NOT_SELECTED;

	public ButtonState() {
		setModel(new PressableButtonModel(this));
		setIcon(new StateIcon());
	}

	public final int getState() {
		return state;
	}

	public final void setState(int state) {
		int oldState = this.state;
		this.state = state;
		setSelected(state == SELECTED);
		repaint();
		firePropertyChange("state", oldState, state);
	}

	/** A box, with a tick when chosen and a small square when chosen in part. */
	private static final class StateIcon implements Icon {

		private static final int SIZE = 13;

		public final void paintIcon(Component c, Graphics g, int x, int y) {
			int state = ((ButtonState) c).getState();
			Color foreground = c.isEnabled() ? c.getForeground() : Color.GRAY;

			g.setColor(Color.WHITE);
			g.fillRect(x, y, SIZE - 1, SIZE - 1);
			g.setColor(foreground);
			g.drawRect(x, y, SIZE - 1, SIZE - 1);

			if (state == SELECTED) {
				g.drawLine(x + 3, y + 6, x + 5, y + 8);
				g.drawLine(x + 3, y + 7, x + 5, y + 9);
				g.drawLine(x + 5, y + 8, x + 9, y + 4);
				g.drawLine(x + 5, y + 9, x + 9, y + 5);
			} else if (state == PARTIALLY_SELECTED) {
				g.fillRect(x + 3, y + 3, SIZE - 6, SIZE - 6);
			}
		}

		public final int getIconWidth() {
			return SIZE;
		}

		public final int getIconHeight() {
			return SIZE;
		}
	}
}
