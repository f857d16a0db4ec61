package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.ComboBoxModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.junit.Test;

public class SwingModelsTest {

    static final class Recorder implements ListDataListener {
        final List<String> events = new ArrayList<String>();
        public void intervalAdded(ListDataEvent e) { events.add("added " + e.getIndex0() + "-" + e.getIndex1()); }
        public void intervalRemoved(ListDataEvent e) { events.add("removed " + e.getIndex0() + "-" + e.getIndex1()); }
        public void contentsChanged(ListDataEvent e) { events.add("changed " + e.getIndex0() + "-" + e.getIndex1()); }
    }

    @Test
    public void modelsFromArraysCollectionsAndMapsShowTheirDataAndKeepSelection() {
        ComboBoxModel ints = SwingModels.intArrayComboBoxModel(new int[] {3, 1, 2});
        assertEquals(3, ints.getSize());
        assertEquals(Integer.valueOf(1), ints.getElementAt(1));
        assertEquals(Integer.valueOf(3), ints.getSelectedItem());
        ints.setSelectedItem(Integer.valueOf(2));
        assertEquals(Integer.valueOf(2), ints.getSelectedItem());

        ListModel chars = SwingModels.charArrayListModel(new char[] {'x', 'y'});
        assertEquals(Character.valueOf('y'), chars.getElementAt(1));

        ComboBoxModel names = SwingModels.collectionComboBoxModel(Arrays.asList("a", "b", "c"));
        assertEquals("c", names.getElementAt(2));
        names.setSelectedItem("b");
        assertEquals("b", names.getSelectedItem());

        ComboBoxModel empty = SwingModels.objectArrayEditableComboBoxModel(new Object[0]);
        assertNull(empty.getSelectedItem());

        Map<String, Integer> map = new TreeMap<String, Integer>();
        map.put("b", 2);
        map.put("a", 1);
        TableModel sorted = SwingModels.mapTableModel(map, "key", "value");
        assertEquals(2, sorted.getRowCount());
        assertEquals("a", sorted.getValueAt(0, 0));
        assertEquals(2, sorted.getValueAt(1, 1));
        assertEquals("value", sorted.getColumnName(1));
        TableModel copied = SwingModels.tableModelFromMap(map, "key", "value");
        assertEquals(1, copied.getValueAt(0, 1));
    }

    @Test
    public void editableModelWritesThroughToItsArrayAndReportsChanges() {
        int[] values = {5, 6, 7};
        ListModel model = SwingModels.intArrayEditableListModel(values);
        Recorder recorder = new Recorder();
        model.addListDataListener(recorder);
        ((List) model).set(1, Integer.valueOf(9));
        ((List) model).set(2, Integer.valueOf(7));
        assertEquals(9, values[1]);
        assertEquals(Integer.valueOf(9), model.getElementAt(1));
        assertEquals(Arrays.asList("changed 1-1"), recorder.events);
        try {
            ((List) model).add(Integer.valueOf(1));
            throw new AssertionError("the array's size is fixed");
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void columnListModelFollowsItsTable() {
        DefaultTableModel table = new DefaultTableModel(new Object[][] {{"r0", "a"}, {"r1", "b"}}, new Object[] {"id", "name"});
        ListModel column = SwingModels.columnListModel(table, 1);
        TableModel asTable = SwingModels.tableModelFromList(column, "name", String.class);
        Recorder recorder = new Recorder();
        column.addListDataListener(recorder);

        table.setValueAt("B", 1, 1);
        table.setValueAt("R0", 0, 0);
        table.addRow(new Object[] {"r2", "c"});
        table.removeRow(0);

        assertEquals(Arrays.asList("changed 1-1", "added 2-2", "removed 0-0"), recorder.events);
        assertEquals(2, asTable.getRowCount());
        assertEquals("B", asTable.getValueAt(0, 0));
        assertEquals("c", column.getElementAt(1));
    }

    @Test
    public void copiedTableRegionPastesIntoOtherCells() {
        Object[][] data = {
            {"a", "b", "c"},
            {"d", "e", "f"},
            {"g", "h", "i"},
        };
        TableModel model = SwingModels.wrappedTableModel(data, new Object[] {"x", "y", "z"});
        TableModel region = SwingModels.copyTableRegion(model, new CellRange(0, 1, 1, 2));
        assertEquals(2, region.getRowCount());
        assertEquals(2, region.getColumnCount());

        SwingModels.pasteTableRegion(model, new CellRange(1, 2, 0, 1), region);
        assertEquals("b", model.getValueAt(1, 0));
        assertEquals("f", model.getValueAt(2, 1));
        assertEquals("c", model.getValueAt(1, 1));

        SwingModels.clearTableRegion(model, new CellRange(0, 0, 0, 2));
        assertNull(model.getValueAt(0, 1));
        assertEquals("i", model.getValueAt(2, 2));
    }
}
