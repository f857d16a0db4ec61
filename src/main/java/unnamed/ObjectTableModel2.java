/*
 * Serves cell values and column names straight from the arrays passed to the constructor. Those
 * arrays are kept by reference, so later changes to them show up in later reads. Every column
 * reports the same class, which is loaded by name once.
 */
package unnamed;

import javax.swing.table.AbstractTableModel;

/**
 * A read-only table model backed by a two-dimensional array.
 */
public class ObjectTableModel2 
	extends AbstractTableModel {

	private Object[][] rows;
	private Object[] columnNames;
        public static Class cachedClass;
	
	public final CalendarView source;
	
	private final static String classNameKey;
	
	static {
	{
		// The static block XORs each character with a mask picked by its index modulo 5 and
		// interns the result as classNameKey.
		char[] arr = "".toCharArray();
		int len = arr.length;
		char[] org = arr;
		for (int i = 0; (len = len) > i; i++)
		{
			int mask;
			switch (i % 5)
			{
				case 0:
					mask = 45;
					break;
				case 1:
					mask = 51;
					break;
				case 2:
					mask = 47;
					break;
				case 3:
					mask = 49;
					break;
				default:
					mask = 106;
			}
			arr[i] = (char)(org[i] ^ mask);
		}
		classNameKey = new String(arr).intern();
	}
        }
	
	public final String getColumnName( int column ) {
		// Calls toString on the requested entry, so columnNames must not hold nulls.
		return columnNames[column].toString();
	}

	public final int getRowCount() {
		// Assumes a rectangular array: the column count comes from columnNames, not from the rows.
		return rows.length;
	}

	public final int getColumnCount() {
		return columnNames.length;
	}

	public final Object getValueAt( int row, int column ) {
		return rows[row][column];
	}
	
	public final boolean isCellEditable( int row, int column ) {
		return false;
	}

	public final void setValueAt( Object value, int row, int column ) {
		// Writes straight into the caller's array and tells listeners about that single cell.
		rows[row][column] = value;
		fireTableCellUpdated( row, column );
	}
	
	public final Class getColumnClass( int c ) {
            // The column index is ignored. The resolved class is cached in the public static
            // cachedClass and shared by all instances. A ClassNotFoundException is rethrown as
            // NoClassDefFoundError carrying its message.
            Class ret = cachedClass;
            if (ret == null)
            {
                try {
                    ret = Class.forName(classNameKey);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                cachedClass = ret;
            }
		
            return ret;
	}
	
	public ObjectTableModel2(CalendarView source,Object[][] rows,Object[] columnNames) {
		this.source = source;
		this.rows = rows;
		this.columnNames = columnNames;
	}
}
