package unnamed;

import javax.swing.ListModel;
import javax.swing.event.ListDataListener;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeModelListener;
import javax.swing.table.TableModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeModel;

/**
 * The empty list, table and tree model that SwingModels shares. It holds no data
 * and never changes, so its listeners are not kept.
 */
public final class CombinedModel implements ListModel, TableModel, TreeModel {

    public CombinedModel() {
    }

    public int getSize() {
        return 0;
    }

    public Object getElementAt(int index) {
        throw new IndexOutOfBoundsException(String.valueOf(index));
    }

    public void addListDataListener(ListDataListener l) {
    }

    public void removeListDataListener(ListDataListener l) {
    }

    public int getRowCount() {
        return 0;
    }

    public int getColumnCount() {
        return 0;
    }

    public String getColumnName(int columnIndex) {
        throw new IndexOutOfBoundsException(String.valueOf(columnIndex));
    }

    public Class getColumnClass(int columnIndex) {
        throw new IndexOutOfBoundsException(String.valueOf(columnIndex));
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        throw new IndexOutOfBoundsException(String.valueOf(rowIndex));
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        throw new IndexOutOfBoundsException(String.valueOf(rowIndex));
    }

    public void addTableModelListener(TableModelListener l) {
    }

    public void removeTableModelListener(TableModelListener l) {
    }

    public Object getRoot() {
        return null;
    }

    public Object getChild(Object parent, int index) {
        return null;
    }

    public int getChildCount(Object parent) {
        return 0;
    }

    public boolean isLeaf(Object node) {
        return true;
    }

    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    public int getIndexOfChild(Object parent, Object child) {
        return -1;
    }

    public void addTreeModelListener(TreeModelListener l) {
    }

    public void removeTreeModelListener(TreeModelListener l) {
    }
}
