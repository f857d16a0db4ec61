package unnamed;

import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.swing.JComponent;

/**
 * Accessibility of a ComboBox: a combo box named by its value, expanded
 * while its popup shows, editable while it is.
 */
public class AccessibleComboBox extends JComponent.AccessibleJComponent {

	public final ComboBox comboBox;

	public AccessibleComboBox(ComboBox comboBox) {
		comboBox.super();
		this.comboBox = comboBox;
	}

	public final String getAccessibleName() {
		String name = super.getAccessibleName();
		if (name != null)
			return name;
		Object value = comboBox.getValue();
		return value == null ? null : value.toString();
	}

	public final AccessibleRole getAccessibleRole() {
		return AccessibleRole.COMBO_BOX;
	}

	public final AccessibleStateSet getAccessibleStateSet() {
		AccessibleStateSet states = super.getAccessibleStateSet();
		if (comboBox.isEditable())
			states.add(AccessibleState.EDITABLE);
		states.add(comboBox.isPopupVisible() ? AccessibleState.EXPANDED : AccessibleState.COLLAPSED);
		return states;
	}
}
