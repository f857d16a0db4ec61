/*
 * Backs a Swing table with a caller-supplied two-dimensional array of cell values and an array of
 * column headers, both held by reference. The row count is the outer array's length and the column
 * count is the header count. Every cell is editable: setValueAt writes into the array, then fires
 * a cell update so attached listeners hear of it. The two exception messages are built once in a
 * static initializer before any instance exists.
 */
package unnamed;

import javax.swing.table.AbstractTableModel;

public class ObjectTableModel extends AbstractTableModel {
    private Object[][] data;
    private Object[] columnNames;
    private static String[] messages;

    // messages are stored XOR-encoded and decoded once at class load
    static {
        // Each message is produced by XOR-ing every char with a key picked by its position modulo
        // 5, cycling through the five case values.
        String[] decoded = new String[2];
        char[] chars = ""
                .toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 120;
                    break;
                case 1:
                    key = 118;
                    break;
                case 2:
                    key = 35;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 116;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Slot 0 serves the column-names null check and slot 1 serves the data null check.
        decoded[0] = new String(chars).intern();
        char[] chars1 = ""
                .toCharArray();
        for (int i = 0; i < chars1.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 120;
                    break;
                case 1:
                    key = 118;
                    break;
                case 2:
                    key = 35;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 116;
                    break;
            }
            chars1[i] = (char) (chars1[i] ^ key);
        }
        decoded[1] = new String(chars1).intern();
        messages = decoded;
    }

    /**
     * toString is called on the header object, so a null entry in columnNames throws
     * NullPointerException.
     */
    public final String getColumnName(int i) { return columnNames[i].toString();
    }
    public final int getRowCount() { return data.length;
    }
    public final int getColumnCount() { return columnNames.length;
    }
    /**
     * Rows may differ in length, so a col beyond a row's length throws
     * ArrayIndexOutOfBoundsException.
     */
    public final Object getValueAt(int row, int col) { return data[row][col];
    }
    public final boolean isCellEditable(int row, int col) { return true;
    }
    public final void setValueAt(Object value, int row, int col) {
     // The write goes straight into the caller's array, so the caller sees the change too.
     data[row][col]=value;
     fireTableCellUpdated(row,col);
    }
    public ObjectTableModel(Object[][] data,Object[] columnNames)
    {
     // data is checked before columnNames, so when both are null the message in slot 1 is the one
     // reported.
     if(data==null) throw new NullPointerException(messages[1]);
     if(columnNames==null) throw new NullPointerException(messages[0]);
     this.data=data;
     this.columnNames=columnNames;
    }
}
