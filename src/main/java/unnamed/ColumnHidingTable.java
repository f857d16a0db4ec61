/*
 * A table tied to a ViewSwitchUI in which only one column, the owner's view column mapped to its
 * view index, can be edited. When row selection is off, that column is also the only one that can
 * be selected. Mouse editing is gated by the owner's timer and click threshold. The last model
 * column acts as filler: it takes the leftover width and is left out of the preferred width.
 * Renderer and editor components take their opacity from the owner.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public final class ColumnHidingTable extends JTable {
    private boolean resizing;
    public final ViewSwitchUI owner;
    public ColumnHidingTable(final ViewSwitchUI this$0) {
        super();
        this.owner = this$0;
    }
    private final int getTargetColumn() {
    	return this.convertColumnIndexToView(ViewSwitchUI.getView2(this.owner).getColumn());
    }
    private final boolean isTargetColumn(final int col) {
        return col == this.getTargetColumn();
    }
    public final boolean isCellSelected(final int row, final int col) {
        // A cell shows as selected only when its row is selected and either row selection is
        // allowed or the cell is in the target column.
        return this.isRowSelected(row) && (this.getRowSelectionAllowed() || this.isTargetColumn(col));
    }
    public final boolean isCellEditable(final int row, final int col) {
        final boolean editable = super.isCellEditable(row, col);
        this.getModel();
        // Super's answer counts only in the target column; the getModel result above is discarded.
        return this.isTargetColumn(col) && editable;
    }
    public final void changeSelection(final int row, final int col, final boolean toggle, final boolean extend) {
    	this.getModel();
        // With row selection off, clicks on other columns are ignored so the selection stays on
        // the target column.
        if(!this.getRowSelectionAllowed() && !this.isTargetColumn(col)) {return;}
        super.changeSelection(row, col, toggle, extend);
    }
    public final boolean editCellAt(final int row, final int col, final EventObject anEvent) {
        if(anEvent instanceof MouseEvent) {
            final MouseEvent evt = (MouseEvent)anEvent;
            // ID 502 is MouseEvent.MOUSE_RELEASED; a release never starts editing.
            if(evt.getID() == 502) {
                return false;
            }
            // A click count at or above the owner's threshold cancels any pending timer and
            // declines editing.
            if(evt.getClickCount() >= ViewSwitchUI.getPreferredColumn(this.owner)) {
                if(ViewSwitchUI.getRepaintTimer(this.owner).isRunning()) {
                    ViewSwitchUI.getRepaintTimer(this.owner).stop();
                }
                return false;
            }
            // The first qualifying click records the cell, starts the timer and declines. A later
            // click while the timer is still running clears the position to -1,-1, stops the timer
            // and lets super start editing.
            if(!ViewSwitchUI.getRepaintTimer(this.owner).isRunning()) {
                ViewSwitchUI.setCellPosition(this.owner, row, col);
                ViewSwitchUI.getRepaintTimer(this.owner).start();
                return false;
            }
            ViewSwitchUI.setCellPosition(this.owner, -1, -1);
            ViewSwitchUI.getRepaintTimer(this.owner).stop();
        }
        return super.editCellAt(row, col, anEvent);
    }
    public final Dimension getPreferredScrollableViewportSize() {
        return this.getPreferredSize();
    }
    public final Dimension getPreferredSize() {
        final Dimension pref = super.getPreferredSize();
        final TableModel cmod = this.getModel();
        final TableColumn column = ViewSwitchUI.getColumnByModelIndex(this, cmod.getColumnCount() - 1);
        // For example, a super width of 300 with a last-column preferred width of 50 gives 250.
        // After doLayout has zeroed that width, nothing is subtracted.
        pref.width -= column.getPreferredWidth();
        return pref;
    }
    public final void doLayout() {
        // The flag blocks re-entry while the column widths are changed. The finally block resets
        // it even if layout throws.
        if (!this.resizing) {
            try {
                this.resizing = true;
                final TableModel cmod = this.getModel();
                // the last column is shrunk for layout, then takes up the remaining width
                final TableColumn column = ViewSwitchUI.getColumnByModelIndex(this, cmod.getColumnCount() - 1);
                column.setWidth(0);
                column.setMinWidth(0);
                column.setPreferredWidth(0);
                super.doLayout();
                final int sum = this.getColumnModel().getTotalColumnWidth();
                // The filler column gets whatever remains. For example, a table width of 400 with
                // other columns summing to 320 gives 80, and the result is never negative.
                column.setWidth(Math.max(0, this.getWidth() - sum));
            }
            finally {
                this.resizing = false;
            }
        }
    }
    public final Component prepareRenderer(final TableCellRenderer renderer, final int row, final int col) {
        final Component cmp = super.prepareRenderer(renderer, row, col);
        if (cmp instanceof JComponent) {
            ((JComponent)cmp).setOpaque(ViewSwitchUI.isOpaque(this.owner));
        }
        return cmp;
    }
    public final Component prepareEditor(final TableCellEditor editor, final int row, final int col) {
        final Component cmp = super.prepareEditor(editor, row, col);
        if (cmp instanceof JComponent) {
            ((JComponent)cmp).setOpaque(ViewSwitchUI.isOpaque(this.owner));
        }
        return cmp;
    }
}
