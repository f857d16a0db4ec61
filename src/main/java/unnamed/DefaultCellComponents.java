/*
 * Builds transparent label and text-field cell components with centred text and no own colours or
 * font, so they take those from their container; setting a background is ignored.
 */
package unnamed;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class DefaultCellComponents extends CellComponents
{
	public final void setBackground (Color color)
	{
		//No operation.
	}
	
	public final JComponent createLabel ()
	{
		// Alignment 0 is SwingConstants.CENTER, applied here to both the horizontal and vertical
		// axes.
		JLabel label;
	   (label = new JLabel()).setHorizontalAlignment(0);
	    label.setVerticalAlignment(0);
	    label.setOpaque(false);
	    label.setBorder(CellComponents.createBorder());
	    label.setBackground(null);
	    label.setForeground(null);
	    label.setFont(null);
	    return label;
	}
	
	public final JComponent createTextField ()
	{
		JTextField field;
	   (field = new JTextField()).setHorizontalAlignment(0);
	    field.setFont(null);
	    field.setBorder(null);
	    field.setBackground(null);
	    field.setForeground(null);
	    return field;
	}
}
