package unnamed;

import java.awt.Container;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

/**
 * Accessibility of a LabeledSeparator: a separator named by its label.
 */
public class SeparatorAccessibleContext extends AccessibleContext {

	public final LabeledSeparator separator;

	public SeparatorAccessibleContext(LabeledSeparator separator) {
		this.separator = separator;
	}

	public final String getAccessibleName() {
		String name = super.getAccessibleName();
		return name != null ? name : separator.getLabel();
	}

	public final AccessibleRole getAccessibleRole() {
		return AccessibleRole.SEPARATOR;
	}

	public final AccessibleStateSet getAccessibleStateSet() {
		AccessibleStateSet states = new AccessibleStateSet();
		states.add(separator.getOrientation() == LabeledSeparator.VERTICAL
				? AccessibleState.VERTICAL : AccessibleState.HORIZONTAL);
		if (separator.isVisible())
			states.add(AccessibleState.VISIBLE);
		if (separator.isShowing())
			states.add(AccessibleState.SHOWING);
		return states;
	}

	public final Accessible getAccessibleParent() {
		Container parent = separator.getParent();
		return parent instanceof Accessible ? (Accessible) parent : super.getAccessibleParent();
	}

	public final int getAccessibleIndexInParent() {
		Container parent = separator.getParent();
		if (parent == null)
			return -1;
		for (int i = 0; i < parent.getComponentCount(); i++)
			if (parent.getComponent(i) == separator)
				return i;
		return -1;
	}

	public final int getAccessibleChildrenCount() {
		return 0;
	}

	public final Accessible getAccessibleChild(int i) {
		return null;
	}

	public final AccessibleComponent getAccessibleComponent() {
		return null;
	}

	public final Locale getLocale() {
		return separator.getLocale();
	}
}
