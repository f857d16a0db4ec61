package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.text.JTextComponent;

/**
 * The listener of the find/replace panel: its find and replace buttons and
 * the search field run the search or the replacement, the close button
 * closes the dialog; a text field that gains the focus selects its text.
 */
public final class EventHandler implements ActionListener, FocusListener, PropertyChangeListener {

	public final ComboOwner owner;

	public EventHandler(ComboOwner owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		if (source == owner.getButton(1))
			ComboOwner.runReplace(owner);
		else if (source == owner.getButton(2))
			owner.reset();
		else if (source == owner.getButton(0) || source instanceof JTextComponent)
			ComboOwner.runSearch(owner);
	}

	public final void focusGained(FocusEvent event) {
		if (event.getSource() instanceof JTextComponent)
			((JTextComponent) event.getSource()).selectAll();
	}

	public final void focusLost(FocusEvent event) {
	}

	public final void propertyChange(PropertyChangeEvent event) {
	}
}
