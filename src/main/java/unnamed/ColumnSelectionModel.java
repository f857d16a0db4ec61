/*
 * Provides a read-only selection model that always reports exactly one column: the column
 * ViewSwitchUI's view names, converted from a model index to a view index. Every mutator and both
 * listener methods do nothing, so the table can't change the selection through this model and no
 * selection events are fired.
 */
package unnamed;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public final class ColumnSelectionModel
    implements ListSelectionModel {

    public final ViewSwitchUI owner;
    private final JTable table;

    public ColumnSelectionModel
        (ViewSwitchUI owner, JTable table) {
                    
        this.owner = owner;
        this.table = table;
    }

    /**
     * convertColumnIndexToView returns -1 when that model column isn't displayed, and every getter
     * below then reports -1.
     */
    private final int getSelectedViewColumn() {
        return table.convertColumnIndexToView(ViewSwitchUI.getView2(owner).getColumn());
    }

    final public void setSelectionInterval(int index0, int index1) {}

    final public void addSelectionInterval(int index0, int index1) {}

    final public void removeSelectionInterval(int index0, int index1) {}

    final public int getMinSelectionIndex() { return getSelectedViewColumn(); }

    final public int getMaxSelectionIndex() { return getSelectedViewColumn(); }

    // returns true if this index should be drawn as selected
    final public boolean isSelectedIndex(int index) {
        if (index == getSelectedViewColumn()) return true;
        return false;
    }


    final public int getAnchorSelectionIndex() { return getSelectedViewColumn(); }

    final public void setAnchorSelectionIndex(int index) {}

    final public int getLeadSelectionIndex() { return getSelectedViewColumn(); }

    final public void setLeadSelectionIndex(int index) {}

    final public void clearSelection() {}

    /**
     * Stays false even when the selected column is -1.
     */
    final public boolean isSelectionEmpty() { return false; }

    final public void insertIndexInterval(int index0, int index1, boolean position) {}

    final public void removeIndexInterval(int index0, int index1) {}

    final public void setValueIsAdjusting(boolean isAdjusting) {}

    public final boolean getValueIsAdjusting() { return false; }

    final public void setSelectionMode(int selectionMode) {}

    /**
     * 0 is ListSelectionModel.SINGLE_SELECTION.
     */
    final public int getSelectionMode() { return 0; }

    final public void addListSelectionListener(javax.swing.event.ListSelectionListener listener) {}

    final public void removeListSelectionListener(javax.swing.event.ListSelectionListener listener) {}
}
