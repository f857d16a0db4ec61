/*
 * Routes each action event to the static ResultTable2.handleAction along with the table it was
 * built for.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class TableEventForwarder implements ActionListener
{
	public final ResultTable2 table;

	public TableEventForwarder(ResultTable2 table)
	{
		this.table = table;
	}

	public final void actionPerformed(ActionEvent event)
	{
		ResultTable2.handleAction(this.table, event);
	}
}
