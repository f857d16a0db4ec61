/*
 * Renders each cell of a CodeUnitTable as a label. The row background comes from the row's
 * CodeUnit, and the text colour of column 2 depends on whether the arguments parse as an integer.
 */
package unnamed;

import com.renlero.halo.unit.CodeUnit;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Required to render for code table component with suitable style.
 * 
 * @see CodeUnitTable
 */
public class CodeUnitRenderer extends JLabel implements TableCellRenderer {

	private final static Color jumpColor = new Color(232, 242, 254);
	private final static Color exceptionColor = new Color(252, 233, 168);

	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		// Works only with a CodeUnitTable, and the row index must be a row of its code model.
		CodeUnitTable data = (CodeUnitTable) table;
		// A JLabel is not opaque by default, and without this the background colour would not be
		// painted.
		setOpaque(true);
		setFont(table.getFont());
		final CodeUnit unit = ((CodeUnit) data.getCodeModel().get(row));

		// Selection overrides everything else; among rows that are not selected, the exception
		// flag beats the jump flag, so a unit that has both gets the exception colour.
		if (!isSelected)
			if (unit.getException())
				setBackground(exceptionColor);
			else if (unit.isJumpInstruction())
				setBackground(jumpColor);
			else
				setBackground(table.getBackground());
		else
			setBackground(table.getSelectionBackground());

		// Numeric arguments in the third column are shown in red
		if (column == 2) {
			try {
				// Only whether the parse succeeds matters; any failure, including null args, falls
				// back to the table's foreground.
				Integer.parseInt(unit.getArgs());
				setForeground(Color.RED);
			} catch (Exception ee) {
				setForeground(table.getForeground());
			}
		} else {
			setForeground(table.getForeground());
		}

		showValue(value);

		// The same label is returned for every cell, which is why every property is set again on
		// each call.
		return this;
	}

	public final void showValue(Object obj) {
		setText((obj == null) ? "" : obj.toString());
	}
}
