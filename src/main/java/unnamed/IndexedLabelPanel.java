package unnamed;

import java.text.DateFormatSymbols;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * A panel of a CalendarView that shows the day table of one month: the
 * month's index and, where the panel has a label, the month's name in it.
 */
public abstract class IndexedLabelPanel extends JPanel {

	public final CalendarView view;
	private int index;

	public IndexedLabelPanel(CalendarView view) {
		this.view = view;
	}

	public abstract JTable getTable();

	public abstract JLabel getLabel();

	public final int getIndex() {
		return index;
	}

	public final void setIndex(int index) {
		this.index = index;
		JLabel label = getLabel();
		if (label != null)
			label.setText(new DateFormatSymbols().getMonths()[index]);
	}
}
