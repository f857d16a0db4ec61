/*
 * A Swing table model that shows a jclasslib AttributeInfo. Column 0 always holds the row number,
 * and subclasses fill the other columns through computeValue. Each computed cell is cached on its
 * first read. Subclasses give the title, type and width of columns 1 and up. getColumnName and
 * getColumnClass answer for column 0 themselves. All cells are read-only, and the model can also
 * hold a TableColumnModel for callers.
 */
package unnamed;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

import org.gjt.jclasslib.structures.AttributeInfo;

public abstract class AttributeTableModel extends AbstractTableModel 
{
	public AttributeInfo attribute;
	
	/**
	 * Created once, at the first getValueAt, and sized from getRowCount() and getColumnCount()
	 * minus one; nothing here rebuilds it when those counts change.
	 */
	private ObjectGrid valueCache;
	
	private TableColumnModel columnModel;
	
	public AttributeTableModel(AttributeInfo p_attribute) {
		attribute = p_attribute;
	}
	
	public boolean isCellEditable(int p_row, int p_col) {
		return false;
	}
	
	public abstract Object computeValue(int p_row, int p_col);
	public abstract String getColumnTitle(int p_index);
	public abstract Class getColumnType(int p_index);
	public abstract int getColumnWidth(int p_index);
	public void valueChanged(int row, int p_col) {
	}

	public final String getColumnName(int p_col) {
		if (p_col == 0) {
			return labels[0];
		}
		return getColumnTitle(p_col);
	}

	public final Class getColumnClass(int p_col) {
		if (p_col == 0) {
			Class c = cachedClass;
			if (c == null) {
				try {
					// The class is resolved once and kept in the static cachedClass, so every
					// instance shares it. A ClassNotFoundException is rethrown as a
					// NoClassDefFoundError.
					c = Class.forName(labels[1]);
				} catch(ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				cachedClass = c;
			}
			return c;
		}
		return getColumnType(p_col);
	}
	
	public static Class cachedClass;
	
	public final Object getValueAt(int p_row, int p_col) {
    if (p_col == 0) {
        return String.valueOf(p_row);
    }
    // Grid columns are shifted down by one, since column 0 is never cached; cell (3, 2) lives at
    // grid (3, 1).
    if (valueCache == null) {
        valueCache = new ObjectGrid(getRowCount(), getColumnCount() - 1);
    }
    Object result = valueCache.get(p_row, p_col - 1);
    // A null entry means not yet computed, so a computeValue that returns null runs again on every
    // read.
    if (result == null) {
        result = computeValue(p_row, p_col);
        valueCache.set(p_row, p_col - 1, result);
    }
    return result;
	}	
	
	public final TableColumnModel getColumnModel() {
		return columnModel;
	}
	
	public final void setColumnModel(TableColumnModel p_model) {
		columnModel = p_model;
	}

	private static String[] labels = {
		decodeString("".toCharArray()),
		decodeString("".toCharArray())
	};

	private static String decodeString(char[] r) {
	int j = r.length;
	for (int i = 0; i < j; i++)
		r[i] ^= i%5 == 0 ? 70 :
			i%5 == 1 ? 121 :
			i%5 == 2 ? 32 :
			i%5 == 3 ? 1 : 49;
	return new String(r).intern();
	}

}
