/*
 * Swing listener for a ComboBox. It takes the editor's item as the combo's value, forwards
 * popup-menu events to the combo's own fire methods, toggles the popup on a left mouse press, and
 * repaints on focus changes.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ComboBoxEditor;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class ComboListener
	implements ActionListener, PopupMenuListener, MouseListener, FocusListener
{
	public final void actionPerformed(ActionEvent event)
	{
		// The cast works only when this listener is registered on a ComboBoxEditor, not on the
		// combo itself.
		ComboBoxEditor editor = (ComboBoxEditor) event.getSource();
		this.owner.setValue(editor.getItem());
	}

	public final void popupMenuWillBecomeVisible(PopupMenuEvent event)
	{
		this.owner.firePopupMenuWillBecomeVisible();
	}

	public final void popupMenuWillBecomeInvisible(PopupMenuEvent event)
	{
		this.owner.firePopupMenuWillBecomeInvisible();
	}

	public final void popupMenuCanceled(PopupMenuEvent event)
	{
		this.owner.firePopupMenuCanceled();
	}

	public final void mouseClicked(MouseEvent event)
	{
	}

	public final void mousePressed(MouseEvent event)
	{
		// A disabled combo ignores presses, so its popup cannot be opened by the mouse.
		if (!this.owner.isEnabled())
		{
			return;
		}
		if (SwingUtilities.isLeftMouseButton(event))
		{
			// Toggling means a second left press on an open combo closes the popup.
			this.owner.setPopupVisible(!this.owner.isPopupVisible());
		}
	}

	public final void mouseReleased(MouseEvent event)
	{
	}

	public final void mouseEntered(MouseEvent event)
	{
	}

	public final void mouseExited(MouseEvent event)
	{
	}

	public final void focusGained(FocusEvent event)
	{
		this.owner.repaint();
		// When the combo is editable, focus is handed on to the editor component so typing goes
		// into it.
		if (this.owner.isEditable() && ComboBox.getEditorComponent(this.owner) != null)
		{
			ComboBox.getEditorComponent(this.owner).requestFocus();
		}
	}

	public final void focusLost(FocusEvent event)
	{
		this.owner.repaint();
	}

	public ComboListener(ComboBox comboBox)
	{
		this.owner = comboBox;
	}

	// Field declarations
	public final ComboBox owner;
}
