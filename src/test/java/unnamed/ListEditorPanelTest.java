package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** The list editor's buttons: move the selected items up or down, or over to another list. */
public class ListEditorPanelTest {

    private static ListEditorPanel panel(Object... items) {
        ListEditorPanel panel = new ListEditorPanel() { };
        panel.addItems(items);
        return panel;
    }

    private static Object[] items(ListEditorPanel panel) {
        return panel.items.toArray();
    }

    @Test
    public void selectedItemsMoveUpAndDownAndStaySelected() {
        ListEditorPanel panel = panel("a", "b", "c", "d");
        panel.list.setSelectedIndices(new int[] {1, 2});
        new AddHandler(panel).actionPerformed(null);
        assertArrayEquals(new Object[] {"a", "d", "b", "c"}, items(panel));
        assertArrayEquals(new int[] {2, 3}, panel.list.getSelectedIndices());
        new RemoveRowListener(panel).actionPerformed(null);
        new RemoveRowListener(panel).actionPerformed(null);
        assertArrayEquals(new Object[] {"b", "c", "a", "d"}, items(panel));
        assertArrayEquals(new int[] {0, 1}, panel.list.getSelectedIndices());
    }

    @Test
    public void itemsAtTheEdgeStayWhereTheyAre() {
        ListEditorPanel panel = panel("a", "b", "c");
        panel.list.setSelectedIndices(new int[] {0});
        new RemoveRowListener(panel).actionPerformed(null);
        panel.list.setSelectedIndices(new int[] {1, 2});
        new AddHandler(panel).actionPerformed(null);
        assertArrayEquals(new Object[] {"a", "b", "c"}, items(panel));
    }

    @Test
    public void selectedItemsMoveOverToTheOtherList() {
        ListEditorPanel from = panel("a", "b", "c");
        ListEditorPanel to = panel("x");
        from.list.setSelectedIndices(new int[] {0, 2});
        new ButtonHandler(from, to).actionPerformed(null);
        assertEquals(Arrays.asList("b"), Arrays.asList(items(from)));
        assertArrayEquals(new Object[] {"x", "a", "c"}, items(to));
        assertArrayEquals(new int[] {1, 2}, to.list.getSelectedIndices());
    }
}
