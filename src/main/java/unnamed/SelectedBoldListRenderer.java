package unnamed;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class SelectedBoldListRenderer extends DefaultListCellRenderer {
	private Font boldFont;

	/**
	 * Renders selected cells with a bold version of the list's font and the
	 * selection icon; other cells get the blank icon.
	 * 
	 * @param list
	 *          the JList we're painting
	 * @param value
	 *          the value returned by the list's model
	 * @param index
	 *          the cells index
	 * @param isSelected
	 *          is the cell selected
	 * @param cellHasFocus
	 *          the cell has the focus
	 * @return this JLabel configured to paint the value
	 */
	@Override
	public final Component getListCellRendererComponent(final JList list, final Object value, final int index,
			final boolean isSelected, final boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if (isSelected) {
			final Font listFont = list.getFont();
			if (!listFont.isBold() && boldFont == null) {
				boldFont = listFont.deriveFont(Font.BOLD);
			}
			super.setFont(boldFont);

			super.setIcon(SelectedIcon.getInstance());
		} else {
			super.setIcon(BlankIcon.getInstance());
		}

		return this;
	}
}
