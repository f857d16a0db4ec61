package unnamed;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Passes a selection on to its owner. On a CalendarView's day table it
 * listens to the row and column selection and chooses the selected day: in
 * the month of the table (the chosen month where the view shows one month),
 * in the chosen year. On a ModeSwitchingTree's check boxes it tells the
 * tree's change listeners that the choice changed.
 */
public class SelectionListener implements ListSelectionListener, TreeSelectionListener {

	public final CalendarView view;
	private final JTable table;
	public final ModeSwitchingTree tree;

	public SelectionListener(CalendarView view, JTable table) {
		this.view = view;
		this.table = table;
		this.tree = null;
	}

	public SelectionListener(ModeSwitchingTree tree) {
		this.view = null;
		this.table = null;
		this.tree = tree;
	}

	public final void valueChanged(TreeSelectionEvent e) {
		tree.fireStateChanged();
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
