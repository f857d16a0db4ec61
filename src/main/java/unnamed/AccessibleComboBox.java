package unnamed;

import java.awt.Container;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

/**
 * Accessibility of a ComboBox: a combo box named by its value, expanded
 * while its popup shows, editable while it is.
 */
public class AccessibleComboBox extends AccessibleContext {

	public final ComboBox comboBox;

	public AccessibleComboBox(ComboBox comboBox) {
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
		AccessibleStateSet states = new AccessibleStateSet();
		if (comboBox.isEnabled())
			states.add(AccessibleState.ENABLED);
		if (comboBox.isVisible())
			states.add(AccessibleState.VISIBLE);
		if (comboBox.isShowing())
			states.add(AccessibleState.SHOWING);
		if (comboBox.isFocusable())
			states.add(AccessibleState.FOCUSABLE);
		if (comboBox.hasFocus())
			states.add(AccessibleState.FOCUSED);
		if (comboBox.isEditable())
			states.add(AccessibleState.EDITABLE);
		states.add(comboBox.isPopupVisible() ? AccessibleState.EXPANDED : AccessibleState.COLLAPSED);
		return states;
	}

	public final Accessible getAccessibleParent() {
		Container parent = comboBox.getParent();
		return parent instanceof Accessible ? (Accessible) parent : super.getAccessibleParent();
	}

	public final int getAccessibleIndexInParent() {
		Container parent = comboBox.getParent();
		if (parent == null)
			return -1;
		for (int i = 0; i < parent.getComponentCount(); i++)
			if (parent.getComponent(i) == comboBox)
				return i;
		return -1;
	}

	public final int getAccessibleChildrenCount() {
		return 0;
	}

	public final Accessible getAccessibleChild(int i) {
		return null;
	}

	public final Locale getLocale() {
		return comboBox.getLocale();
	}
}
