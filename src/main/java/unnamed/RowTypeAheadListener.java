/*
 * Type-ahead search for a ResultTable2: typed characters build a normalized prefix, and the first
 * row after the selection whose labeler text starts with it is selected and scrolled into view.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class RowTypeAheadListener extends KeyAdapter
{
	public final ResultTable2 table;
	private String typedPrefix;
	private long lastKeyTime;

	public RowTypeAheadListener(ResultTable2 table)
	{
		this.table = table;
	}

	public final void keyTyped(KeyEvent event)
	{
		if (!event.isControlDown())
		{
			char keyChar = event.getKeyChar();
			String typed = SearchableTableModel.normalize((new Character(keyChar)).toString());
			// Keys typed within 300 ms of each other extend the search prefix.
			if (System.currentTimeMillis() - this.lastKeyTime < 300L)
			{
				this.typedPrefix = String.valueOf(this.typedPrefix) + typed;
			}
			else
			{
				this.typedPrefix = typed;
			}

			this.lastKeyTime = System.currentTimeMillis();

			// Starting at i = 1 skips the selected row and the modulo wraps round: with 5 rows and
			// row 3 selected, rows 4, 0, 1, 2 are checked in that order.
			for (int i = 1; i < this.table.getRowCount(); ++i)
			{
				int row = (i + this.table.getSelectedRow()) % this.table.getRowCount();
				SearchableTableModel model = (SearchableTableModel)this.table.getModel();
				String text = this.table.getRowLabeler().getValue(model.getRow(row)).toString();
				if (SearchableTableModel.normalize(text).startsWith(this.typedPrefix))
				{
					this.table.setRowSelectionInterval(row, row);
					this.table.scrollToSelection();
					// Setting i to the row count ends the loop after the first match.
					i = this.table.getRowCount();
				}
			}
		}
	}
}
