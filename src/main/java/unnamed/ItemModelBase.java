package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ralribex.gui.tableView.TableViewModelListener;

/**
 * The row source of a table: hands its rows and columns to the table
 * model and tells its listeners of added, removed and changed rows.
 */
public abstract class ItemModelBase implements TableDataSource {

	/** The event type of removed rows. */
	private static final int ROWS_REMOVED = -1;

	private final List listeners = new ArrayList();

	public abstract TableColumn2[] getElements();

	public abstract int size();

	public abstract Object get(int i);

	public final TableColumn2[] getColumns() {
		return getElements();
	}

	public final int getRowCount() {
		return size();
	}

	public final Object getValueAt(int row) {
		return get(row);
	}

	public final void addTableListener(TableViewModelListener listener) {
		listeners.add(listener);
	}

	public final void removeTableListener(TableViewModelListener listener) {
		listeners.remove(listener);
	}

	protected final void fireAdded(Object row) {
		fire(new TableViewModelEvent(this, row, TableViewModelEvent.TYPE_INSERT));
	}

	protected final void fireAdded(Collection rows) {
		fire(new TableViewModelEvent(this, rows, TableViewModelEvent.TYPE_INSERT));
	}

	protected final void fireRemoved(Object row) {
		fire(new TableViewModelEvent(this, row, ROWS_REMOVED));
	}

	protected final void fireRemoved(Collection rows) {
		fire(new TableViewModelEvent(this, rows, ROWS_REMOVED));
	}

	protected final void fireChanged(Object row) {
		fire(new TableViewModelEvent(this, row, TableViewModelEvent.TYPE_UPDATE));
	}

	protected final void fireChanged(Collection rows) {
		fire(new TableViewModelEvent(this, rows, TableViewModelEvent.TYPE_UPDATE));
	}

	private void fire(TableViewModelEvent event) {
		Object[] all = listeners.toArray();
		for (int i = 0; i < all.length; i++)
			((TableViewModelListener) all[i]).tableViewChanged(event);
	}
}
