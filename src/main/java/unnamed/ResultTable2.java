package unnamed;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * The table of the program's result and string lists: shows the rows of a
 * row model (ListModelBase) through a searchable table model, one column per
 * column of the row model, and hands out the row objects of its selection.
 */
public class ResultTable2 extends JTable {

	private final ListModelBase listModel;
	private boolean editable = true;

	public ResultTable2(ListModelBase listModel) {
		super(new SearchableTableModel(listModel));
		this.listModel = listModel;
		addKeyListener(new RowTypeAheadListener(this));
	}

	public final ListModelBase getListModel() {
		return listModel;
	}

	/** The searchable model, which maps a table row to its row object. */
	public final SearchableTableModel getRowObjects() {
		return (SearchableTableModel) getModel();
	}

	/** The column whose text the type-ahead search matches: the first one. */
	public final TableColumn2 getRowLabeler() {
		return getRowObjects().getColumn(0);
	}

	/** The row object of the selected row, or null. */
	public final Object getSelectedItem() {
		int row = getSelectedRow();
		return row < 0 ? null : getRowObjects().getRow(row);
	}

	/** The row objects of the selected rows, top to bottom. */
	public final List getSelectedUnits() {
		int[] rows = getSelectedRows();
		List units = new ArrayList(rows.length);
		for (int i = 0; i < rows.length; i++)
			if (rows[i] < getRowCount())
				units.add(getRowObjects().getRow(rows[i]));
		return units;
	}

	/** A read-only table is a result list: the delete key removes its selected rows. */
	public final void setEditable(boolean editable) {
		this.editable = editable;
		KeyStroke delete = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
		if (editable)
			unregisterKeyboardAction(delete);
		else
			registerKeyboardAction(new ListRefreshListener(this, listModel), delete, WHEN_FOCUSED);
	}

	public boolean isCellEditable(int row, int column) {
		return editable && super.isCellEditable(row, column);
	}

	public final void scrollToSelection() {
		int row = getSelectedRow();
		if (row >= 0) {
			Rectangle cell = getCellRect(row, 0, true);
			scrollRectToVisible(cell);
		}
	}

	/** An action on the table (its listeners forward here): brings the selected row into view. */
	public static void handleAction(ResultTable2 table, ActionEvent event) {
		table.scrollToSelection();
	}
}
