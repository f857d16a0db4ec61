package unnamed;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Listens to the row and column selection of a CalendarView's day table and
 * chooses the selected day: in the month of the table (the chosen month
 * where the view shows one month), in the chosen year.
 */
public class SelectionListener implements ListSelectionListener {

	public final CalendarView view;
	private final JTable table;

	public SelectionListener(CalendarView view, JTable table) {
		this.view = view;
		this.table = table;
	}

	public final void valueChanged(ListSelectionEvent e) {
		if (e.getValueIsAdjusting())
			return;

		int row = table.getSelectedRow();
		int column = table.getSelectedColumn();
		if (row < 0 || column < 0)
			return;

		Object value = table.getValueAt(row, column);
		if (!(value instanceof Integer))
			return;

		CalendarModel chooser = ButtonAction.getChooser(CalendarView.getModel(view));
		int month = CalendarView.checkDayMode(view) ? chooser.getMonth() : CalendarView.indexOfTable(view, table);
		if (month < 0)
			return;

		chooser.setDate(chooser.getYear(), month, ((Integer) value).intValue());
	}
}
