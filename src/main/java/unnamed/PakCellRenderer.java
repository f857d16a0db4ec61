/*
 * Table cell renderer that colours each unselected row by the kind of PakObject behind it, with
 * modified objects shown green above any kind, and prints the cell value as text. One label is
 * reused for every cell; validate, revalidate, the region repaints and the Object and boolean
 * property change events are dropped, and isOpaque reports false when the background matches an
 * opaque grandparent's.
 */
package unnamed;

import com.renlero.halo.plugin.PakImage;
import com.renlero.halo.plugin.PakObject;
import com.renlero.halo.plugin.PakSound;
import com.renlero.halo.plugin.PakString;
import com.renlero.halo.plugin.PakUnknown;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class PakCellRenderer extends JLabel implements TableCellRenderer
{
	private static final Color imageColor = new Color(255, 255, 225);
	private static final Color stringColor = new Color(232, 242, 254);
	private static final Color soundColor = new Color(252, 233, 168);
	private static final Color unknownColor = new Color(236, 233, 216);
	private static final Color modifiedColor = new Color(73, 176, 73);

	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// The cast requires a ResultTable2, whose row objects give the PakObject at the rendered
		// row.
		ResultTable2 resultTable = (ResultTable2)table;
		this.setOpaque(true);
		this.setFont(table.getFont());
		// Selected rows take the selection colour whatever the object's kind or state.
		if (!isSelected)
		{
			PakObject object = (PakObject)resultTable.getRowObjects().getRow(row);
			// The modified check runs first, so a modified object of any kind is green; an
			// unmodified object of none of the four kinds gets the table background.
			if (object.isModify())
			{
				this.setBackground(modifiedColor);

			}
			else if (object instanceof PakString)
			{
				this.setBackground(stringColor);
			}
			else if (object instanceof PakImage)
			{
				this.setBackground(imageColor);
			}
			else if (object instanceof PakSound)
			{
				this.setBackground(soundColor);
			}
			else if (object instanceof PakUnknown) {
				this.setBackground(unknownColor);
			}
			else
			{
				this.setBackground(table.getBackground());
			}
		}
		else
		{
			this.setBackground(table.getSelectionBackground());
		}

		this.setForeground(table.getForeground());
		this.showValue(value);
		return this;
	}

	public final boolean isOpaque()
	{
		Color background = this.getBackground();
		Component parent = this.getParent();
		if (parent != null)
		{
			parent = parent.getParent();
		}

		// Reports transparent when the background equals that of an opaque grandparent, which
		// already paints the same colour; otherwise the value set by setOpaque(true) applies.
		return background != null && parent != null && background.equals(parent.getBackground()) && parent.isOpaque() ? false : super.isOpaque();
	}

	public final void showValue(Object value)
	{
		// A null value shows as empty text.
		this.setText(value == null ? "" : value.toString());
	}

	public final void validate()
	{
	}

	public final void revalidate()
	{
	}

	public final void repaint(long tm, int x, int y, int width, int height)
	{
	}

	public final void repaint(Rectangle rectangle)
	{
	}

	public final void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
	}

	public final void firePropertyChange(String propertyName, boolean oldValue, boolean newValue)
	{
	}
}
