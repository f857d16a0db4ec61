/*
 * Adapts a ListModel as a one-column table: reads go straight to the list on each call and nothing
 * is cached. The constructor registers the model as the list's data listener, so each list event
 * is re-fired as the matching table rows event with the same indices. Columns other than 0 fall
 * back to AbstractTableModel defaults.
 */
package unnamed;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.AbstractTableModel;

/**
 * Represents the data a <code>javax.swing.ListModel</code> contains as a
 * one-column <code>javax.swing.table.TableModel</code>.
 */
public
class ListModelTableModel extends AbstractTableModel
        implements ListDataListener {

    private ListModel listModel;
    private String columnName;
    private Class columnClass;

    /**
     * Message for the exception thrown on a null list model; it is set once when the class loads.
     */
    private static final String nullListMessage;

    static {
        // XORs each character with a key chosen by its position modulo 5, as in the other
        // decoders.
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 88;
                    break;
                case 1:
                    key = 115;
                    break;
                case 2:
                    key = 82;
                    break;
                case 3:
                    key = 17;
                    break;
                default:
                    key = 89;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        nullListMessage = new String(chars).intern();
    }

    /**
     * Create a new ListModelTableModel.
     *
     * @param listModel   model the list model the table model represents
     * @param columnName  the name of the first column
     * @param columnClass the class of the first column
     */
    public
    ListModelTableModel(ListModel listModel, String columnName, Class columnClass) {

        // Rejecting null here stops the listener registration below from failing with a less clear
        // error.
        if (listModel == null)
            throw new NullPointerException(nullListMessage);

        this.listModel = listModel;
        this.columnName = columnName;
        this.columnClass = columnClass;
        // Registered last, after all fields are set, so list events arriving afterwards find the
        // model ready.
        listModel.addListDataListener(this);
    }


    public final
    int getRowCount() {
        // Row count follows the list size on every call, so it is always current.
        return listModel.getSize();
    }

    public final
    int getColumnCount() {
        return 1;
    }

    public final
    String getColumnName(int column) {
        // Only column 0 has the given name; other columns get AbstractTableModel's default letter
        // names.
        return column == 0 ? columnName : super.getColumnName(column);
    }

    public final
    Class getColumnClass(int column) {
        // Columns other than 0 get AbstractTableModel's default, Object.class.
        return column == 0 ? columnClass : super.getColumnClass(column);
    }

    public final
    Object getValueAt(int row, int column) {
        // Example: for a list of three items, getValueAt(1, 0) returns the second item, and any
        // other column gives null.
        return column == 0 ? listModel.getElementAt(row) : null;
    }

    public final
    void intervalAdded(ListDataEvent e) {
        // Table rows correspond one-to-one with list indices, so the event's range is passed on
        // unchanged.
        fireTableRowsInserted(e.getIndex0(), e.getIndex1());
    }

    public final
    void intervalRemoved(ListDataEvent e) {
        fireTableRowsDeleted(e.getIndex0(), e.getIndex1());
    }

    public final
    void contentsChanged(ListDataEvent e) {
        fireTableRowsUpdated(e.getIndex0(), e.getIndex1());
    }
}
