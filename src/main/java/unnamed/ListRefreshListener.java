/*
 * On an action event, removes the rows currently selected in a result table from a list model.
 * Both the table and the model are fixed at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

public final class ListRefreshListener implements ActionListener
{
    private final ResultTable2 table;
    private final ListModelBase listModel;

    public final void actionPerformed(ActionEvent event)
    {
        List rows = this.table.getSelectedUnits();
        this.listModel.removeAll(rows);
    }

    public ListRefreshListener(ResultTable2 table, ListModelBase listModel)
    {
        this.table = table;
        this.listModel = listModel;
    }
}
