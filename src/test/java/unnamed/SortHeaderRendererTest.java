package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;
import org.junit.Test;

public class SortHeaderRendererTest {

    @Test
    public void headerIconFollowsTheModelsSortColumnAndDirection() {
        final TableColumn2[] columns = { new MethodHolder("a"), new MethodHolder("b") };
        final Object[] rows = { "y", "x" };
        SearchableTableModel model = new SearchableTableModel(new ItemModelBase() {
            public TableColumn2[] getElements() { return columns; }
            public int size() { return rows.length; }
            public Object get(int i) { return rows[i]; }
        });
        JTable table = new JTable(model);
        SortHeaderRenderer renderer = new SortHeaderRenderer();

        model.sortBy(columns[0]);
        renderer.getTableCellRendererComponent(table, "a", false, false, -1, 0);
        assertTrue(renderer.getIcon() instanceof ArrowIcon);
        renderer.getTableCellRendererComponent(table, "b", false, false, -1, 1);
        assertEquals(IconBase.class, renderer.getIcon().getClass());

        model.sortBy(columns[0]);
        renderer.getTableCellRendererComponent(table, "a", false, false, -1, 0);
        assertTrue(renderer.getIcon() instanceof DescendingSortIcon);
    }
}
