package unnamed;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
	A label that is auto-sized to the width of the widest label, and the
	height of the close button.
 */
public final class SizedLabel extends JLabel {

	private JLabel measureLabel;

	/**
		The search/replace panel that this label is embedded in.
	 */
	public final ComboOwner parent;

	public SizedLabel( ComboOwner findReplacePanel, String label) {
		super (label);
		parent = findReplacePanel;
		measureLabel = new JLabel();
	}

	/**
		Return the preferred size: at least the height of the close button
		and the width of the widest label.

		@return the preferred size
	 */
	public final Dimension getPreferredSize() {
		Dimension result = super.getPreferredSize();

		Dimension buttonSize = ComboOwner.getCloseButton(parent).getPreferredSize();
		result.height = Math.max(result.height, buttonSize.height);

		measureLabel.setText(ComboOwner.getSearchLabel(parent));
		Dimension searchSize = measureLabel.getPreferredSize();
		result.width = Math.max(result.width, searchSize.width);

		measureLabel.setText(ComboOwner.getScopeLabel(parent));
		Dimension scopeSize = measureLabel.getPreferredSize();
		result.width = Math.max(result.width, scopeSize.width);

		return result;
	}

	/**
		Return the maximum (=preferred) size.

		@return the maximum size
	 */
	public final Dimension getMaximumSize() {
		return getPreferredSize();
	}

	/**
		Return the minimum (=preferred) size.

		@return the minimum size
	 */
	public final Dimension getMinimumSize() {
		return getPreferredSize();
	}
}
