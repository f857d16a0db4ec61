/*
 * A JTable whose rows are stretched to fill its height, which follows the viewport's height.
 * doLayout splits that height evenly over the rows, gives any remainder to the last row, and keeps
 * a floor of 16 pixels.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JTable;

@SuppressWarnings("serial")
public final class AutoHeightTable extends JTable {
    /**
     * This is kept apart from the table model: super() installs JTable's default model, and this
     * reference is not passed to it.
     */
    public final CalendarView dataModel;
    private boolean           layingOut;

    public AutoHeightTable(CalendarView model) {
        super();
        this.dataModel = model;
    }

    public final boolean isManagingFocus() {
        return false;
    }

    public final boolean isFocusCycleRoot() {
        return false;
    }

    /**
     * A request to select a cell whose value is null leaves the selection as it is.
     */
    public final void changeSelection(int row, int column, boolean toggle, boolean extend) {
        if (this.getValueAt(row, column) != null) {
            super.changeSelection(row, column, toggle, extend);
        }
    }

    public final Dimension getPreferredScrollableViewportSize() {
        return this.getPreferredSize();
    }

    public final boolean getScrollableTracksViewportHeight() {
        return true;
    }

    public final void doLayout() {
        // setRowHeight can ask for another layout, so the flag makes any nested call do nothing.
        if (!this.layingOut) {
            try {
                this.layingOut = true;
                if (this.layingOut) {
                    int rowHeight = this.getRowHeight();
                    int rows = this.getRowCount();
                    if (rows > 0) {
                        int h = this.getHeight();
                        // For example, a height of 110 over 6 rows gives 18 per row, and the
                        // remainder of 2 makes the last row 20. A height of 100 gives 16, which is
                        // not above 16, so every row gets 16.
                        int i = h / rows;
                        if (i > 16) {
                            this.setRowHeight(i);
                            int j = h - i * rows;
                            if (j > 0) {
                                this.setRowHeight(rows - 1, i + j);
                            }
                        } else {
                            this.setRowHeight(16);
                        }
                    }
                }
                super.doLayout();
            } finally {
                this.layingOut = false;
            }
        }
    }
}
