package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * Renders the header cells of a collection view's table: the column name, and
 * on the sort column an arrow up (ascending) or down.
 */
public final class HeaderCellRenderer extends DefaultTableCellRenderer {

    public final ViewSwitchUI owner;

    public HeaderCellRenderer(ViewSwitchUI owner) {
        this.owner = owner;
        setHorizontalAlignment(SwingConstants.LEADING);
        setHorizontalTextPosition(SwingConstants.LEADING);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, false, false, row, column);
        if (table != null) {
            JTableHeader header = table.getTableHeader();
            if (header != null) {
                setForeground(header.getForeground());
                setBackground(header.getBackground());
                setFont(header.getFont());
            }
        }
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        int modelColumn = table != null ? table.convertColumnIndexToModel(column) : column;
        if (modelColumn >= 0 && modelColumn == ViewSwitchUI.getSortColumn(owner)) {
            setIcon(new TriangleIcon(ViewSwitchUI.isSortAscending(owner) ? 0 : 1));
        } else {
            setIcon(null);
        }
        return this;
    }
}
