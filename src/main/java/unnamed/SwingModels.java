/*
 * Static factories build Swing list, combo box and table models over arrays, collections, lists
 * and maps. Helpers clear, paste or copy a rectangular CellRange of a TableModel. One
 * CombinedModel is created lazily under a lock and handed out as a list, table or tree model.
 * Argument checks throw NullPointerException with an entry of messages, chosen by which argument
 * was null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.ComboBoxModel;
import javax.swing.ListModel;
import javax.swing.MutableComboBoxModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.tree.TreeModel;

public class SwingModels {

    private SwingModels() {}

    /**
     * Used only as the lock object; being final and static, every caller synchronizes on the same
     * monitor.
     */
    private static final Object lazyInstance = new Object();
    /**
     * Read and written only inside the synchronized block in getSharedInstance, so the lock also
     * makes the first write visible to later callers.
     */
    private static Object sharedInstance;

    /**
     * All three accessors return the one shared object, cast to the requested interface, so they
     * see and change the same state.
     */
    public static ListModel sharedListModel() { return (ListModel)getSharedInstance(); }
    public static TableModel sharedTableModel() { return (TableModel)getSharedInstance(); }
    public static TreeModel sharedTreeModel() { return (TreeModel)getSharedInstance(); }

    /**
     * The null check and the creation run under one lock, so two threads making the first call at
     * once cannot create two instances.
     */
    private static Object getSharedInstance() {
        synchronized(lazyInstance) {
            if (sharedInstance == null) {
                sharedInstance = new CombinedModel();
            }
            return sharedInstance;
        }
    }


    /**
     * Each call gets a new ComboListModel over its own empty ArrayList; the same class serves both
     * the list and the mutable combo box result.
     */
    public static ListModel newListModel() { return new ComboListModel(new ArrayList(), true); }
    public static MutableComboBoxModel newComboBoxModel() { return new ComboListModel(new ArrayList(), true); }



    public static TableModel tableModelFromList(ListModel model, String first, Class second) {
        return new ListModelTableModel(model, first, second);
    }


    /**
     * Snapshots the map into a two-column DefaultTableModel, one row per entry in the map's
     * iteration order, with first and second as the column headers. For {a=1, b=2} iterated in
     * that order, the rows are [a, 1] and [b, 2]. A null map fails in requireNotNull before size()
     * is read.
     */
    public static TableModel tableModelFromMap(Map vars, String first, String second) {
        requireNotNull(vars);
        // The row array is sized before iterating, so the map must not change size while its
        // entries are copied.
        Object[][] objects = new Object[vars.size()][2];
        int i = 0;
        for (Iterator iterator = vars.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry)iterator.next();
            objects[i][0] = entry.getKey();
            objects[i][1] = entry.getValue();
            i++;
        }

        return defaultTableModel(objects, new Object[] {
                    first, second
                });
    }

    /**
     * Unlike tableModelFromMap, the map itself is passed to MapTableModel rather than copied into
     * an array.
     */
    public static TableModel mapTableModel(Map map, String first, String second)
    {
        return new MapTableModel(map, first, second);
    }

    public static TableModel wrappedTableModel(Object[][] objects, Object columnNames[])
    {
        return new ObjectTableModel(objects, columnNames);
    }

    /**
     * DefaultTableModel copies the arrays into its own row vectors, so later edits to objects do
     * not show in the model.
     */
    public static TableModel defaultTableModel(Object[][] objects, Object columnNames[])
    {
        return new DefaultTableModel(objects, columnNames);
    }

    /**
     * Sets every cell of the range to null, row by row, with both bounds inclusive: rows 2..3 and
     * columns 0..1 clear four cells. The range must lie within the model's size.
     */
    public static void clearTableRegion(TableModel model, CellRange range)
    {
        if(model == null)
            throw new NullPointerException(messages[1]);
        if(range == null)
            throw new NullPointerException(messages[2]);
        int minRow = range.getMinRow();
        int maxRow = range.getMaxRow();
        int minCol = range.getMinCol();
        int maxCol = range.getMaxCol();
        for(int i = minRow; i <= maxRow; i++)
        {
            for(int j = minCol; j <= maxCol; j++)
                model.setValueAt(null, i, j);

        }

    }

    /**
     * Copies source from its top-left corner into the range: i and k index source rows and columns
     * from 0, while j and l walk the target. For rows 5..6 and columns 2..3, source (0,0) lands at
     * (5,2), (0,1) at (5,3), (1,0) at (6,2) and (1,1) at (6,3). So source must span at least the
     * range's rows and columns.
     */
    public static void pasteTableRegion(TableModel model, CellRange range, TableModel source)
    {
        if(model == null)
            throw new NullPointerException(messages[1]);
        if(range == null)
            throw new NullPointerException(messages[2]);
        if(source == null)
            throw new NullPointerException(messages[3]);
        int minRow = range.getMinRow();
        int maxRow = range.getMaxRow();
        int minCol = range.getMinCol();
        int maxCol = range.getMaxCol();
        int i = 0;
        for(int j = minRow; j <= maxRow; j++)
        {
            // The source column restarts at 0 for each target row, while i keeps counting rows.
            int k = 0;
            for(int l = minCol; l <= maxCol; l++)
            {
                model.setValueAt(source.getValueAt(i, k), j, l);
                k++;
            }

            i++;
        }

    }

    /**
     * Builds a new DefaultTableModel sized by range.getRowCount() and getColumnCount() and fills
     * it from (0,0) with the same offset mapping as pasteTableRegion. Those counts must cover
     * maxRow - minRow + 1 rows and maxCol - minCol + 1 columns for every write to fit.
     */
    public static TableModel copyTableRegion(TableModel tablemodel, CellRange range)
    {
        if(tablemodel == null)
            throw new NullPointerException(messages[1]);
        if(range == null)
            throw new NullPointerException(messages[2]);
        DefaultTableModel tablemodel1 = new DefaultTableModel(range.getRowCount(), range.getColumnCount());
        int minRow = range.getMinRow();
        int maxRow = range.getMaxRow();
        int minCol = range.getMinCol();
        int maxCol = range.getMaxCol();
        int i = 0;
        for(int j = minRow; j <= maxRow; j++)
        {
            int k = 0;
            for(int l = minCol; l <= maxCol; l++)
            {
                tablemodel1.setValueAt(tablemodel.getValueAt(j, l), i, k);
                k++;
            }

            i++;
        }

        return tablemodel1;
    }

    public static ListModel columnListModel(TableModel tablemodel, int i)
    {
        return new TableColumnListModel(tablemodel, i);
    }

    /**
     * The array-backed factories below return ComboListModel; the editable variants further on
     * return EditableComboListModel over the same kinds of array.
     */
    public static ListModel byteArrayListModel(byte bytes[])
    {
        return new ComboListModel(bytes);
    }

    public static ListModel shortArrayListModel(short shorts[])
    {
        return new ComboListModel(shorts);
    }

    public static ListModel intArrayListModel(int ints[])
    {
        return new ComboListModel(ints);
    }

    public static ListModel longArrayListModel(long longs[])
    {
        return new ComboListModel(longs);
    }

    public static ListModel floatArrayListModel(float floats[])
    {
        return new ComboListModel(floats);
    }

    public static ListModel doubleArrayListModel(double doubles[])
    {
        return new ComboListModel(doubles);
    }

    public static ListModel charArrayListModel(char chars[])
    {
        return new ComboListModel(chars);
    }

    public static ListModel booleanArrayListModel(boolean booleans[])
    {
        return new ComboListModel(booleans);
    }

    public static ListModel byteArrayEditableListModel(byte bytes[])
    {
        return new EditableComboListModel(bytes);
    }

    public static ListModel shortArrayEditableListModel(short shorts[])
    {
        return new EditableComboListModel(shorts);
    }

    public static ListModel intArrayEditableListModel(int ints[])
    {
        return new EditableComboListModel(ints);
    }

    public static ListModel longArrayEditableListModel(long longs[])
    {
        return new EditableComboListModel(longs);
    }

    public static ListModel floatArrayEditableListModel(float floats[])
    {
        return new EditableComboListModel(floats);
    }

    public static ListModel doubleArrayEditableListModel(double doubles[])
    {
        return new EditableComboListModel(doubles);
    }

    public static ListModel charArrayEditableListModel(char chars[])
    {
        return new EditableComboListModel(chars);
    }

    public static ListModel booleanArrayEditableListModel(boolean booleans[])
    {
        return new EditableComboListModel(booleans);
    }

    public static ListModel objectArrayListModel(Object objects[])
    {
        return new ComboListModel(objects);
    }

    public static ListModel objectArrayEditableListModel(Object objects[])
    {
        return new EditableComboListModel(objects);
    }

    /**
     * A collection goes to the one-argument constructor, while a List goes to the two-argument one
     * with true, as in newListModel.
     */
    public static ListModel collectionListModel(Collection collection)
    {
        return new ComboListModel(collection);
    }

    public static ListModel listBackedListModel(List list)
    {
        return new ComboListModel(list, true);
    }

    /**
     * The ComboBoxModel factories build the same classes as the ListModel ones above and differ
     * only in the declared return type.
     */
    public static ComboBoxModel byteArrayComboBoxModel(byte bytes[])
    {
        return new ComboListModel(bytes);
    }

    public static ComboBoxModel shortArrayComboBoxModel(short shorts[])
    {
        return new ComboListModel(shorts);
    }

    public static ComboBoxModel intArrayComboBoxModel(int ints[])
    {
        return new ComboListModel(ints);
    }

    public static ComboBoxModel longArrayComboBoxModel(long longs[])
    {
        return new ComboListModel(longs);
    }

    public static ComboBoxModel floatArrayComboBoxModel(float floats[])
    {
        return new ComboListModel(floats);
    }

    public static ComboBoxModel doubleArrayComboBoxModel(double doubles[])
    {
        return new ComboListModel(doubles);
    }

    public static ComboBoxModel charArrayComboBoxModel(char chars[])
    {
        return new ComboListModel(chars);
    }

    public static ComboBoxModel booleanArrayComboBoxModel(boolean booleans[])
    {
        return new ComboListModel(booleans);
    }

    public static ComboBoxModel byteArrayEditableComboBoxModel(byte bytes[])
    {
        return new EditableComboListModel(bytes);
    }

    public static ComboBoxModel shortArrayEditableComboBoxModel(short shorts[])
    {
        return new EditableComboListModel(shorts);
    }

    public static ComboBoxModel intArrayEditableComboBoxModel(int ints[])
    {
        return new EditableComboListModel(ints);
    }

    public static ComboBoxModel longArrayEditableComboBoxModel(long longs[])
    {
        return new EditableComboListModel(longs);
    }

    public static ComboBoxModel floatArrayEditableComboBoxModel(float floats[])
    {
        return new EditableComboListModel(floats);
    }

    public static ComboBoxModel doubleArrayEditableComboBoxModel(double doubles[])
    {
        return new EditableComboListModel(doubles);
    }

    public static ComboBoxModel charArrayEditableComboBoxModel(char chars[])
    {
        return new EditableComboListModel(chars);
    }

    public static ComboBoxModel booleanArrayEditableComboBoxModel(boolean booleans[])
    {
        return new EditableComboListModel(booleans);
    }

    public static ComboBoxModel objectArrayComboBoxModel(Object objects[])
    {
        return new ComboListModel(objects);
    }

    public static ComboBoxModel objectArrayEditableComboBoxModel(Object objects[])
    {
        return new EditableComboListModel(objects);
    }

    public static ComboBoxModel collectionComboBoxModel(Collection collection)
    {
        return new ComboListModel(collection);
    }

    public static ComboBoxModel listComboBoxModel(List list)
    {
        return new ComboListModel(list, true);
    }

    /**
     * Two nulls are equal and a null and a non-null are not; otherwise left.equals(right) decides.
     * So (null, null) is true, (null, "x") is false and ("x", "x") is true.
     */
    private static boolean equalsNullSafe(Object left, Object right)
    {
        return left == null ? right == null : left.equals(right);
    }

    /**
     * Null arguments fail with messages[0]; the region helpers use messages[1] to [3] for the
     * model, range and source instead.
     */
    private static void requireNotNull(Object value)
    {
        if(value == null)
            throw new NullPointerException(messages[0]);
        else
            return;
    }

    public static boolean nullSafeEquals(Object left, Object right)
    {
        return equalsNullSafe(left, right);
    }

    public static void checkNotNull(Object value)
    {
        requireNotNull(value);
    }

    /**
     * Indexed by the null checks: 0 for a generic argument, 1 for the model, 2 for the range and 3
     * for the paste source.
     */
    private static String[] messages = {
        ""
        .intern(), ""
        .intern(), ""
        .intern(), ""
        .intern()
    };
}
