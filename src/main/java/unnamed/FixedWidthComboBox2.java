/*
 * A combo box with a preferred width fixed at 220 pixels and a maximum height capped at its
 * preferred height.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public final class FixedWidthComboBox2 extends JComboBox
{
  public final ComboOwner owner;

  public FixedWidthComboBox2(ComboOwner outer, ComboBoxModel dataModel)
  {
    super(dataModel);
    this.owner = outer;
  }

  public Dimension getPreferredSize()
  {
    Dimension preferred = super.getPreferredSize();
    preferred.width = 220;
    return preferred;
  }

  public Dimension getMaximumSize()
  {
    Dimension maximum = super.getMaximumSize();
    Dimension preferred = getPreferredSize();
    // Layouts that honor maximum size can then widen the box but not make it taller.
    maximum.height = Math.min(maximum.height, preferred.height);
    return maximum;
  }
}
