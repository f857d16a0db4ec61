package unnamed;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * One month of a CalendarView's year: the month's name above its day table.
 */
public class MonthTablePanel extends IndexedLabelPanel {

	private final JLabel label;
	private final JTable table;

	public MonthTablePanel(CalendarView view) {
		super(view);
		setLayout(new BorderLayout());

		label = new JLabel("", SwingConstants.CENTER);
		table = CalendarView.createTable(view);

		JPanel days = new JPanel(new BorderLayout());
		days.add(table.getTableHeader(), BorderLayout.NORTH);
		days.add(table, BorderLayout.CENTER);

		add(label, BorderLayout.NORTH);
		add(days, BorderLayout.CENTER);
	}

	public final JTable getTable() {
		return table;
	}

	public final JLabel getLabel() {
		return label;
	}
}
