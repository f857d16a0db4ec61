package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;

/**
 * Listens to the arrow button of a ComboBox: a click opens the box's popup
 * or closes it; a new icon on the button gives it its text again (a text
 * only while it has no icon).
 */
public class ArrowButtonListener implements ActionListener, PropertyChangeListener {

	public final ComboBox comboBox;

	public ArrowButtonListener(ComboBox comboBox) {
		this.comboBox = comboBox;
	}

	public final void actionPerformed(ActionEvent e) {
		if (comboBox.isEnabled())
			comboBox.setPopupVisible(!comboBox.isPopupVisible());
	}

	public final void propertyChange(PropertyChangeEvent e) {
		if (AbstractButton.ICON_CHANGED_PROPERTY.equals(e.getPropertyName()))
			ComboBox.updateArrowButtonText(comboBox, (JButton) e.getSource());
	}
}
