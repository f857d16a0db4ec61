package unnamed;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * The row header of a table: one row per row of the main table, kept at
 * the main table's row count and row height.
 */
public class RowHeaderTable extends JTable implements TableModelListener {

	private final DefaultTableModel headerModel;
	private final JTable main;

	public RowHeaderTable(DefaultTableModel headerModel, JTable main) {
		super(headerModel);
		this.headerModel = headerModel;
		this.main = main;
		main.getModel().addTableModelListener(this);
		setRowHeight(main.getRowHeight());
		syncRowCount();
	}

	public final void tableChanged(TableModelEvent e) {
		super.tableChanged(e);
		if (e.getSource() != getModel())
			syncRowCount();
	}

	private void syncRowCount() {
		if (main != null && headerModel.getRowCount() != main.getRowCount())
			headerModel.setRowCount(main.getRowCount());
	}
}
