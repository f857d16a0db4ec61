package unnamed;

import javax.swing.AbstractListModel;
import javax.swing.event.ListDataListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * A list model showing one column of a table model; changes of the table are
 * passed on as list changes while the list has listeners.
 */
public final class TableColumnListModel extends AbstractListModel implements TableModelListener {

    private final TableModel model;
    private final int column;

    public TableColumnListModel(TableModel model, int column) {
        SwingModels.checkNotNull(model);
        this.model = model;
        this.column = column;
    }

    public int getSize() {
        return model.getRowCount();
    }

    public Object getElementAt(int index) {
        return model.getValueAt(index, column);
    }

    public void addListDataListener(ListDataListener l) {
        if (getListDataListeners().length == 0) {
            model.addTableModelListener(this);
        }
        super.addListDataListener(l);
    }

    public void removeListDataListener(ListDataListener l) {
        super.removeListDataListener(l);
        if (getListDataListeners().length == 0) {
            model.removeTableModelListener(this);
        }
    }

    public void tableChanged(TableModelEvent e) {
        if (e.getColumn() != TableModelEvent.ALL_COLUMNS && e.getColumn() != column) {
            return;
        }
        int first = e.getFirstRow();
        int last = e.getLastRow();
        if (first == TableModelEvent.HEADER_ROW || last == Integer.MAX_VALUE) {
            fireContentsChanged(this, 0, Math.max(getSize() - 1, 0));
        } else if (e.getType() == TableModelEvent.INSERT) {
            fireIntervalAdded(this, first, last);
        } else if (e.getType() == TableModelEvent.DELETE) {
            fireIntervalRemoved(this, first, last);
        } else {
            fireContentsChanged(this, first, last);
        }
    }
}
