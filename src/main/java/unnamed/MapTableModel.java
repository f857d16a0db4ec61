/*
 * Shows a Map as a read-only two-column table, with keys in the first column and their values in
 * the second. The keys are copied and sorted once in the constructor, so the rows follow that
 * snapshot, while values are looked up in the map on each read.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

public class MapTableModel extends AbstractTableModel {
    private Map values;
    private String firstColumnName;
    private String secondColumnName;
    private Object[] keys;

    /**
     * Filled lazily by getColumnClass and shared by all instances; because it is public and
     * static, other code can also set it.
     */
    public static Class cachedClass;

    public final String getColumnName(int column) {
        switch(column) {
            case 0:
                return firstColumnName;

            case 1:
                return secondColumnName;

            default:
                return null;
        }
    }

    /**
     * Both columns report one class, loaded by name on first use. A missing class surfaces as
     * NoClassDefFoundError rather than a checked exception.
     */
    public final Class getColumnClass(int col) {
        Class ret = cachedClass;
        if(ret == null) {
            try {
                ret = Class.forName(decodedStrings[0]);
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedClass = ret;
        }
        return ret;
    }

    public final int getRowCount() {
        // Counts the snapshot, so keys added to the map after construction never appear as rows.
        return keys.length;
    }

    public final int getColumnCount() {
        return 2;
    }

    public final boolean isCellEditable(int row, int col) {
        return false;
    }

    public final Object getValueAt(int row, int col) {
        switch(col) {
            case 0:
                return keys[row];

            case 1:
                // Reads the map live, so a value changed after construction shows its current
                // state; a key removed since then yields whatever get returns for it.
                return values.get(keys[row]);
        }
        return null;
    }

    public final void setValueAt(Object value, int row, int col) {
    }

    public MapTableModel(Map values, String firstColumnName, String secondColumnName) {
        if(values == null) throw new NullPointerException(decodedStrings[1]);

        this.values = values;
        this.firstColumnName = firstColumnName;
        this.secondColumnName = secondColumnName;
        // Arrays.sort needs mutually comparable keys; mixed or non-Comparable keys throw
        // ClassCastException here, during construction.
        keys = values.keySet().toArray();
        Arrays.sort(keys);
    }

    private static String[] decodedStrings = new String[] {
        decode(""),
        decode("")
    };

    // Strings are stored XOR-masked with a repeating five-value key
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for(int i = 0; i < chars.length; ++i) {
            int key;
            switch(i % 5) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 64;
                    break;
                case 2:
                    key = 81;
                    break;
                case 3:
                    key = 7;
                    break;
                default:
                    key = 6;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
