package unnamed;

import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.swing.JComponent;

/**
 * Accessibility of a LabeledSeparator: a separator named by its label.
 */
public class SeparatorAccessibleContext extends JComponent.AccessibleJComponent {

	public final LabeledSeparator separator;

	public SeparatorAccessibleContext(LabeledSeparator separator) {
		separator.super();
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
		AccessibleStateSet states = super.getAccessibleStateSet();
		states.add(separator.getOrientation() == LabeledSeparator.VERTICAL
				? AccessibleState.VERTICAL : AccessibleState.HORIZONTAL);
		return states;
	}
}
