package unnamed;

import javax.swing.JTable;

/**
   Where the code table of a method stands: its selected row (the cursor).
*/
public class ViewState {
    private JTable table;

    public ViewState(JTable table) {
        this.table = table;
    }

    /**
       Clear the selection.
    */
    public final void reset() {
        table.clearSelection();
    }

    public final ViewState getCursor() {
        return this;
    }

    /**
       Select the row and scroll it into view.
    */
    public final void setRow(int row) {
        table.setRowSelectionInterval(row, row);
        table.scrollRectToVisible(table.getCellRect(row, 0, true));
    }
}
