/*
 * Keeps the seven columns of a calendar table wide enough for their day-name headers and a sample
 * number, and turns qualifying clicks into actions. When the table reports one of two property
 * names from strings, it computes one shared minimum and preferred width for columns 0 to 6, then
 * revalidates and repaints the owner's component. A left click whose count equals
 * CalendarView.getSpacing(owner) on a cell with a non-null value dispatches an ActionEvent through
 * CalendarView.dispatchAction, the route actionPerformed also uses. The only state is the owner
 * and a static cache of the class that picks the cell renderer.
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

public class TableColumnAutoSizer extends AbstractAction implements PropertyChangeListener, MouseListener {

    public final CalendarView owner;
    /**
     * Cache for the class named by strings[0], filled on the first sizing.
     */
    public static Class integerClass;
    /**
     * Index 0 holds a class name for Class.forName, indexes 1 and 2 the property names that
     * trigger resizing.
     */
    private static String[] strings;

    @Override
    public final void actionPerformed(ActionEvent e) {
        CalendarView.dispatchAction(owner, e);
    }

    @Override
    public final void propertyChange(PropertyChangeEvent e) {
        // The cast requires this listener to be registered on a JTable.
        JTable table = (JTable)e.getSource();
        String propertyName = e.getPropertyName();
        if (!propertyName.equals(strings[1]) && !propertyName.equals(strings[2])) {
            return;
        }
        this.autoSizeColumns(table);
        // Revalidate comes before repaint so the new column widths are laid out first.
        CalendarModel.getComponent(CalendarView.getModel(owner)).revalidate();
        CalendarModel.getComponent(CalendarView.getModel(owner)).repaint();
    }

    public final void onComponentEvent(ComponentEvent e) {
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        if (!SwingUtilities.isLeftMouseButton(e)) {
            return;
        }
        JTable table = (JTable)e.getSource();
        // The click count must equal the owner's getSpacing value exactly, not just reach it.
        if (e.getClickCount() != CalendarView.getSpacing(owner)) {
            return;
        }
        Point point = e.getPoint();
        // A click on a cell whose value is null dispatches nothing.
        if (table.getValueAt(table.rowAtPoint(point), table.columnAtPoint(point)) == null) {
            return;
        }
        // id 0 and modifiers 0; the owner's title is the command string.
        ActionEvent action = new ActionEvent(table, 0, CalendarView.getTitle(owner), 0);
        CalendarView.dispatchAction(owner, action);
    }

    /**
     * This and the next three callbacks are empty bodies required by MouseListener.
     */
    public final void mousePressed(MouseEvent e) {
    }

    public final void mouseReleased(MouseEvent e) {
    }

    public final void mouseEntered(MouseEvent e) {
    }

    public final void mouseExited(MouseEvent e) {
    }

    /**
     * All seven columns get equal widths: the largest of the day-name header widths and the sample
     * cell width, plus the column margin, so header widths up to 40, cell 24 and margin 1 give a
     * preferred width of 41. dayNames and the column model must each hold at least seven entries.
     */
    private final void autoSizeColumns(JTable table) {
        table.getModel();
        int preferred = 0;
        int minimum = 0;
        String[] dayNames = CalendarView.getDayNames(this.owner);
        int column = 0;
        while (column < 7) {
            int row = 0;
            // Each day name goes through the header's default renderer at row 0; preferred and
            // minimum maxima are kept separately.
            Component header = table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, dayNames[column], false, false, row, column);
            int preferredWidth = header.getPreferredSize().width;
            int minimumWidth = header.getMinimumSize().width;
            preferred = Math.max(preferred, preferredWidth);
            minimum = Math.max(minimum, minimumWidth);
            ++column;
        }
        int sampleValue = 30;
        Class valueClass = integerClass;
        // The class is resolved by name on first use and cached in the static field; a missing
        // class is rethrown as NoClassDefFoundError.
        if (valueClass == null) {
            try {
                valueClass = Class.forName(strings[0]);
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            integerClass = valueClass;
        }
        // The cell is measured on that class's renderer with the value 30 at cell (0, 0).
        Component cell = table.getDefaultRenderer(valueClass).getTableCellRendererComponent(table, new Integer(sampleValue), false, false, 0, 0);
        int cellPreferred = cell.getPreferredSize().width;
        int cellMinimum = cell.getMinimumSize().width;
        int preferredWidth = Math.max(preferred, cellPreferred);
        int minimumWidth = Math.max(minimum, cellMinimum);
        int margin = table.getColumnModel().getColumnMargin();
        int index = 0;
        while (index < 7) {
            TableColumn tableColumn = table.getColumnModel().getColumn(index);
            tableColumn.setMinWidth(minimumWidth + margin);
            tableColumn.setPreferredWidth(preferredWidth + margin);
            ++index;
        }
    }

    public TableColumnAutoSizer(CalendarView owner) {
        this.owner = owner;
    }

    // Decodes the property and class names with a repeating five-key XOR.
    static {
        String[] decoded = new String[3];
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 21;
                    break;
                case 1:
                    key = 32;
                    break;
                case 2:
                    key = 21;
                    break;
                case 3:
                    key = 64;
                    break;
                default:
                    key = 55;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        decoded[0] = new String(chars).intern();
        chars = "".toCharArray();
        length = chars.length;
        for (int i = 0; length > i; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 21;
                    break;
                case 1:
                    key = 32;
                    break;
                case 2:
                    key = 21;
                    break;
                case 3:
                    key = 64;
                    break;
                default:
                    key = 55;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        decoded[1] = new String(chars).intern();
        chars = "".toCharArray();
        length = chars.length;
        for (int i = 0; length > i; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 21;
                    break;
                case 1:
                    key = 32;
                    break;
                case 2:
                    key = 21;
                    break;
                case 3:
                    key = 64;
                    break;
                default:
                    key = 55;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        decoded[2] = new String(chars).intern();
        strings = decoded;
    }
    
}
