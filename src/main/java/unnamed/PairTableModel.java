/*
 * Holds two-column rows, each a String array of name and value, in RowTableModel2's shared row
 * list. addPair goes through addOrSetRow, which calls this class's indexOf. So a row already
 * holding the same second element is overwritten in place rather than a new row being added. Every
 * cell is editable and writes straight into the stored array.
 */
package unnamed;

import java.util.Iterator;

public class PairTableModel extends RowTableModel2
{
	private static String[] columnNames2;

	/**
	 * Fills both column headers with the same cyclic XOR before any constructor reads them.
	 */
	static
	{
		final String[] names = new String[2];

		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 54;
					break;
				case 1:
					key = 113;
					break;
				case 2:
					key = 90;
					break;
				case 3:
					key = 17;
					break;
				default:
					key = 56;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		names[0] = new String(chars).intern();

		chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 54;
					break;
				case 1:
					key = 113;
					break;
				case 2:
					key = 90;
					break;
				case 3:
					key = 17;
					break;
				default:
					key = 56;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		names[1] = new String(chars).intern();

		columnNames2 = names;
	}


	public PairTableModel()
	{
		super(new String[]{columnNames2[0], columnNames2[1]});
	}


	public final void addPair(final String name, final String value)
	{
		final String[] objects = new String[2];
		objects[0] = name;
		objects[1] = value;

		addOrSetRow(objects);
	}


	public final int indexOf(final Object object)
	{
		int rowCount = getRowCount();
		// Matches on column 1, the value. For example, adding ("a","x") after ("b","x") replaces
		// the ("b","x") row.
		final String pairName = ((String[]) object)[1];
		for (int i = 0; i < rowCount; ++i)
			if (getValueAt(i, 1).equals(pairName))
				return i;

		return -1;
	}


	public final String[][] getRows()
	{
		int rowsSize = getRowCount();
		// Holds the stored arrays themselves, so edits made through the result change the model
		// without firing any table event.
		final String[][] rows = new String[rowsSize][];
		int i = 0;
		final Iterator iter = this.rows.iterator();

		while (iter.hasNext())
		{
			rows[i] = ((String[]) iter.next());
			++i;
		}

		return rows;
	}


	public final Object getValueAt(final int rowIndex, final int columnIndex)
	{
		final String[] row = (String[]) this.rows.get(rowIndex);
		return row[columnIndex];
	}


	public final boolean isCellEditable(final int rowIndex, final int columnIndex)
	{
		return true;
	}


	public final void setValueAt(final Object value, final int rowIndex, final int columnIndex)
	{
		final String[] row = (String[]) this.rows.get(rowIndex);
		((Object[]) row)[columnIndex] = value;
	}
}
