/*
 * Keeps table rows in a public ArrayList and fires the matching AbstractTableModel event after
 * each change. addRow fires an insert, setRow an update, removal a delete, and moveRows a full
 * data-changed event. addOrSetRow relies on the overridable indexOf to choose between appending
 * and replacing, so subclasses change matching by overriding it. Column names are fixed at
 * construction, and cells are read-only unless a subclass overrides that.
 */
package unnamed;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public abstract class RowTableModel2 extends AbstractTableModel
{
	/**
	 * moveRows replaces this list with a new one, so a reference held elsewhere stops reflecting
	 * the model after a move.
	 */
	public ArrayList rows;
	private String[] columnNames;

	public RowTableModel2(final String[] columnNames)
	{
		rows = new ArrayList();
		this.columnNames = columnNames;
	}


	public final void addRow(final Object row)
	{
		int i = rows.size();
		rows.add(row);
		fireTableRowsInserted(i, i);
	}


	/**
	 * Example: with three rows and no match, rowIndex becomes 3 and the row is appended there.
	 * With a match at 1, row 1 is replaced and an update event fires.
	 */
	public final void addOrSetRow(final Object row)
	{
		boolean add = false;
		int rowIndex = indexOf(row);
		if (rowIndex < 0)
		{
			rowIndex = getRowCount();
			add = true;
		}

		if (add)
			addRow(row);
		else
			setRow(rowIndex, row);
	}


	public final boolean isValidRow(final int rowIndex)
	{
		return ((rowIndex < getRowCount()) && (rowIndex >= 0));
	}


	/**
	 * Uses equals, so for array rows only the same array instance matches.
	 */
	public int indexOf(final Object row)
	{
		int rowCount = getRowCount();
		for (int i = 0; i < rowCount; ++i)
			if (rows.get(i).equals(row))
				return i;

		return -1;
	}


	public final int getColumnCount()
	{
		return columnNames.length;
	}


	public final String getColumnName(final int index)
	{
		return columnNames[index];
	}


	public int getRowCount()
	{
		return rows.size();
	}


	public boolean isCellEditable(final int rowIndex, final int columnIndex)
	{
		return false;
	}


	public final void moveRows(final int moveRows, final int toIndex, final int numRows)
	{
		int rowCount = getRowCount();
		// Acts only when both blocks lie inside the list and the two start indices differ.
		// Otherwise the call changes nothing and fires no event.
		if ((moveRows >= 0) && (toIndex >= 0) && (moveRows + numRows <= rowCount) &&
				(toIndex + numRows <= rowCount) && (toIndex != moveRows))
		{
			ArrayList previousRows = new ArrayList(rowCount);
			int i = 0;
			while (i < rowCount)
			{
				// Filler entries that give the new list its final size before the loops below
				// place the real rows.
				previousRows.add(new String[]{strings[2], strings[0]});

				++i;
			}

			if (toIndex < moveRows)
			{
				// gap works out to moveRows - toIndex, the number of rows the block jumps over.
				// For example, moving rows 3-4 to index 1 in five rows gives gap 2 and
				// toUpperIndex 3, and the new order is 0,3,4,1,2.
				int gap = moveRows - (toIndex + numRows);
				gap += numRows;

				int toUpperIndex = moveRows + numRows;
				toUpperIndex -= gap;
				int topUpperIndex = toIndex;

				for (int j = 0; j < rowCount; ++j)
					if ((j >= 0) && (j < toIndex))
						previousRows.set(j, rows.get(j));
					else if ((j >= toIndex) && (j < toIndex + gap))
					{
						previousRows.set(toUpperIndex, rows.get(j));

						++toUpperIndex;
					}
					else if ((j >= moveRows) && (j < moveRows + numRows))
					{
						previousRows.set(topUpperIndex, rows.get(j));

						++topUpperIndex;
					}
					else if ((j >= moveRows + numRows) && (j < rowCount))
						previousRows.set(j, rows.get(j));
					else
						System.out.println(strings[1] + j);

			}
			else
			{
				// Here gap works out to toIndex - moveRows. For example, moving rows 0-1 to index
				// 2 in five rows writes rows 0 and 1 to slots 2 and 3, rows 2 and 3 to slots 0 and
				// 1, and keeps row 4, giving 2,3,0,1,4.
				int gap = toIndex - (moveRows + numRows);
				gap += numRows;

				int topUpperIndex = toIndex;
				int toUpperIndex = moveRows;

				for (int j = 0; j < rowCount; ++j)
					if ((j >= 0) && (j < moveRows))
						previousRows.set(j, rows.get(j));
					else if ((j >= moveRows) && (j < moveRows + numRows))
					{
						previousRows.set(topUpperIndex, rows.get(j));

						++topUpperIndex;
					}
					else if ((j >= moveRows + numRows) && (j < moveRows + numRows + gap))
					{
						previousRows.set(toUpperIndex, rows.get(j));

						++toUpperIndex;
					}
					else if ((j >= toUpperIndex) && (j < rowCount))
						previousRows.set(j, rows.get(j));
					else
						System.out.println(strings[1] + j);

			}

			rows = previousRows;
			// A full data-changed event is fired because any position may now hold a different
			// row.
			fireTableDataChanged();
		}
	}


	public final void removeRow(final int row)
	{
		// An out-of-range index is ignored rather than raising an exception.
		if (isValidRow(row))
		{
			rows.remove(row);
			fireTableRowsDeleted(row, row);
		}
	}


	public final void removeRows(final int numRows, final int param)
	{
		// Both ends are inclusive and must be valid indices. For example, (1, 3) collects rows 1,
		// 2 and 3.
		if (isValidRow(numRows) && isValidRow(param))
		{
			ArrayList removedRows = new ArrayList();
			for (int i = numRows; i <= param; ++i)
				removedRows.add(rows.get(i));

			rows.removeAll(removedRows);

			fireTableRowsDeleted(numRows, param);
		}
	}


	public final void setRow(final int rowIndex, final Object row)
	{
		rows.set(rowIndex, row);


		fireTableRowsUpdated(rowIndex, rowIndex);
	}

	private static String[] strings;

	/**
	 * Fills the three shared strings used as move filler and as the prefix of the printed index,
	 * each with the same cyclic XOR.
	 */
	static
	{
		final String[] decoded = new String[3];

		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 125;
					break;
				case 1:
					key = 114;
					break;
				case 2:
					key = 47;
					break;
				case 3:
					key = 38;
					break;
				default:
					key = 93;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		decoded[0] = new String(chars).intern();

		chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 125;
					break;
				case 1:
					key = 114;
					break;
				case 2:
					key = 47;
					break;
				case 3:
					key = 38;
					break;
				default:
					key = 93;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		decoded[1] = new String(chars).intern();

		chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 125;
					break;
				case 1:
					key = 114;
					break;
				case 2:
					key = 47;
					break;
				case 3:
					key = 38;
					break;
				default:
					key = 93;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		decoded[2] = new String(chars).intern();

		strings = decoded;
	}

}
