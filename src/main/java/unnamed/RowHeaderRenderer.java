package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Shows the 1-based row number in the row header, in the look of a table
 * header, and marks the rows selected in the main table.
 */
public class RowHeaderRenderer extends JLabel implements TableCellRenderer {

	private final JTable main;

	public RowHeaderRenderer(JTable main) {
		this.main = main;
		setOpaque(true);
		setHorizontalAlignment(SwingConstants.RIGHT);
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
	}

	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		setFont(main.getFont());
		boolean selected = main.isRowSelected(row);
		setBackground(selected ? main.getSelectionBackground() : UIManager.getColor("TableHeader.background"));
		setForeground(selected ? main.getSelectionForeground() : UIManager.getColor("TableHeader.foreground"));
		setText(String.valueOf(row + 1));
		return this;
	}
}
