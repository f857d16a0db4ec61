/*
 * Panel used as a component listener on buttons: when a button is shown or hidden, the component
 * stored in that button's client properties under a fixed key is shown or hidden with it. Resize
 * and move events are ignored.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.plaf.UIResource;

public class LinkedVisibilityPanel extends JPanel implements UIResource, ComponentListener {
	private static String linkedComponentKey;

	static {
		// XOR-decodes the client property key
		char[] data = "".toCharArray();
		char[] chars = data;
		int length = data.length;

		// Each character is combined with one of five key values chosen by its position modulo 5.
		for (int i = 0; length > i; ++i) {
			char c = chars[i];
			char key = 0;
			switch (i % 5) {
			case 0:
				key = 92;
				break;
			case 1:
				key = 57;
				break;
			case 2:
				key = 116;
				break;
			case 3:
				key = 25;
				break;
			default:
				key = 57;
			}

			chars[i] = (char) (c ^ key);
		}

		// Interned once at class load, so every instance looks up the same property key.
		linkedComponentKey = (new String(data)).intern();
	}

	private void setLinkedVisible(ComponentEvent e, boolean visible) {
		Object source = e.getSource();
		// Events from anything but a JButton, or from buttons with no Component stored under the
		// key, change nothing.
		if (source instanceof JButton) {
			JButton button = (JButton) source;
			Object object = button.getClientProperty(linkedComponentKey);
			if (object instanceof Component) {
				Component component = (Component) object;
				component.setVisible(visible);
			}
		}

	}

	@Override
	public final void componentResized(ComponentEvent e) {
	}

	@Override
	public final void componentMoved(ComponentEvent e) {
	}

	@Override
	public final void componentShown(ComponentEvent e) {
		setLinkedVisible(e, true);
	}

	@Override
	public final void componentHidden(ComponentEvent e) {
		setLinkedVisible(e, false);
	}
}
