/*
 * Ties a JList's mouse and property events to a ListContainerBase. Property changes are routed by
 * name to one of four static handlers on the model, and clicks fire the model's action. Pointer
 * movement selects the row under the pointer, so the selection follows the mouse and is cleared
 * when the pointer leaves the list.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JList;

public class ListEventHandler implements PropertyChangeListener, MouseListener, MouseMotionListener {
	private static String[] strings;

	static {
		String[] decoded = new String[4];
		decoded[0] = decode("");
		decoded[1] = decode("");
		decoded[2] = decode("");
		decoded[3] = decode("");
		strings = decoded;
	}
	public final ListContainerBase model;

	/**
	 * Stored strings are encoded; each character is XORed with a repeating five-value key.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for(int i = 0; i < chars.length; i++) {
			int key;
			switch(i % 5) {
				case 0:
					key = 7;
					break;
				case 1:
					key = 37;
					break;
				case 2:
					key = 125;
					break;
				case 3:
					key = 6;
					break;
				default:
					key = 36;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public final void propertyChange(PropertyChangeEvent event) {
		String str = event.getPropertyName();
		// Names are compared by reference, so a match needs the identical interned string; a name
		// that matches none of the four is ignored.
		if(str == strings[1]) {
			ListContainerBase.handleCellRendererChange(model, event);
		} else if(str == strings[2]) {
			ListContainerBase.handleRowRendererChange(model, event);
		} else if(str == strings[3]) {
			ListContainerBase.handleColorSchemeChange(model, event);
		} else if(str == strings[0]) {
			ListContainerBase.handleModeChange(model, event);
		}

	}

	public final void mouseClicked(MouseEvent event) {
		boolean hasNoItems;
		// When checkHasNoItems returns true, a double click is needed to fire the action;
		// otherwise a single click is enough.
		if(hasNoItems = ListContainerBase.checkHasNoItems(model)) {
			if(event.getClickCount() >= 2) {
				ListContainerBase.fireActionFor(model);
			}

		} else if(event.getClickCount() >= 1) {
			ListContainerBase.fireActionFor(model);
		}

	}

	public final void mousePressed(MouseEvent event) {
		selectRowAt(event);
	}

	public final void mouseReleased(MouseEvent event) {
		selectRowAt(event);
	}

	public final void mouseEntered(MouseEvent event) {
		selectRowAt(event);
	}

	public final void mouseExited(MouseEvent event) {
		((JList)event.getSource()).clearSelection();
	}

	/**
	 * Dragging leaves the selection unchanged.
	 */
	public final void mouseDragged(MouseEvent event) {}

	public final void mouseMoved(MouseEvent event) {
		selectRowAt(event);
	}

	/**
	 * locationToIndex gives the closest row for points past the last one, and -1 when the list is
	 * empty.
	 */
	private void selectRowAt(MouseEvent event) {
		JList list = (JList)event.getSource();
		list.setSelectedIndex(list.locationToIndex(event.getPoint()));
	}

	public ListEventHandler(ListContainerBase model) {
		this.model = model;
	}
}
