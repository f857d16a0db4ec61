package unnamed;

import java.awt.event.ComponentAdapter;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ralribex.gui.tableView.TableViewModelListener;

/**
 * This listener listens for selection changes in a selection model, and for table view changes.<br>
 * The latter are received via calls to <tt>tableViewChanged()</tt>.<br>
 *
 */
public class TableViewListener extends ComponentAdapter implements TableViewModelListener, ListSelectionListener {

	public final ResultTable panel;

	/**
	 * Constructs the listener.
	 * @param panel the panel to control
	 */
	public TableViewListener(ResultTable panel) {
		this.panel = panel;
	}

	public final void valueChanged(ListSelectionEvent event) {
		panel.revalidate();
		panel.repaint();
	}

	public final void tableViewChanged(TableViewModelEvent event) {
		int l = 50;
		if (panel.dataSource.getModel().getRowCount() > 50) {
			l = panel.dataSource.getModel().getRowCount();
		}
		panel.setRows(l);
	}
}
