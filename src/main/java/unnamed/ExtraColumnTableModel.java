/*
 * Wraps another TableModel and adds one extra column after its columns. Every lower column index
 * is passed through unchanged. The extra column has no name and no value, is read-only, and
 * ignores writes. The constructor registers the wrapper as a listener on the wrapped model, and
 * each change event is fired again to the wrapper's own listeners. Row-flag calls reach the
 * wrapped model only when it implements IndexFlagListener.
 */
package unnamed;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class ExtraColumnTableModel extends AbstractTableModel implements TableModelListener {
	private TableModel model;

	public final boolean hasRowSelection() {
		return model instanceof IndexFlagListener;
	}

	/**
	 * Does nothing when the wrapped model is not an IndexFlagListener; hasRowSelection tells
	 * callers which case applies.
	 */
	public final void setRowSelection(int i, boolean flag) {
		if (model instanceof IndexFlagListener)
			((IndexFlagListener) model).onFlagChanged(i, flag);
	}

	public final int getRowCount() {
		return model.getRowCount();
	}

	public final int getColumnCount() {
		// For example, a wrapped model with 3 columns gives 4 here, and index 3 is the extra
		// column.
		return model.getColumnCount() + 1;
	}

	public final String getColumnName(int i) {
		return i != model.getColumnCount() ? model.getColumnName(i) : null;
	}

	public final Class getColumnClass(int i) {
		// The extra column's class is loaded by name on first use and then cached in a static
		// field that all instances share.
		if (i == model.getColumnCount()) {
			Class columnClass = ExtraColumnTableModel.cachedClass;
			if (columnClass == null) {
				try {
					columnClass = Class.forName(ExtraColumnTableModel.className);
				} catch (ClassNotFoundException classnotfoundexception) {
					// A missing class is rethrown as NoClassDefFoundError, an unchecked Error.
					throw new NoClassDefFoundError(classnotfoundexception.getMessage());
				}
				ExtraColumnTableModel.cachedClass = columnClass;
			}
			return columnClass;
		} else {
			return model.getColumnClass(i);
		}
	}

	public final boolean isCellEditable(int i, int j) {
		return j != model.getColumnCount() ? model.isCellEditable(i, j) : false;
	}

	public final Object getValueAt(int i, int j) {
		return j != model.getColumnCount() ? model.getValueAt(i, j) : null;
	}

	public final void setValueAt(Object obj, int i, int j) {
		if (j != model.getColumnCount())
			model.setValueAt(obj, i, j);
	}

	public final void tableChanged(TableModelEvent tablemodelevent) {
		// The event is passed on unchanged, so its source stays the wrapped model; its column
		// indexes still fit because passed-through columns keep their positions.
		fireTableChanged(tablemodelevent);
	}

	public ExtraColumnTableModel(TableModel tablemodel) {
		model = tablemodel;
		tablemodel.addTableModelListener(this);
	}

	public static Class cachedClass;
	private static String className;

	// Decodes the XOR-obfuscated string constant.
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 67;
				break;
			case 1:
				key = 49;
				break;
			case 2:
				key = 41;
				break;
			case 3:
				key = 89;
				break;
			default:
				key = 53;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		className = new String(chars).intern();
	}
}
