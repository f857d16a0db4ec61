/*
 * Supplies the table's columns, its row count, one value per row index, and the registration of
 * listeners.
 */
package unnamed;

import ralribex.gui.tableView.TableViewModelListener;

public interface TableDataSource {
	
	TableColumn2[] getColumns();
	
	int getRowCount();
	
	Object getValueAt(final int row);
	
	void addTableListener(final TableViewModelListener tableViewModelListener);
	
	void removeTableListener(final TableViewModelListener tableViewModelListener);
}
