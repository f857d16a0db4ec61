/*
 * Paints a one-pixel outline in a darker shade of the component background and takes its insets
 * from the wrapped border, whose own painting is not used.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

public class OutlineBorder
extends AbstractBorder
{
  public final void paintBorder(final Component component,
                                final Graphics graphics,
                                final int x,
                                final int y,
                                final int width,
                                final int height)
  {
    // Translating lets the rectangle be drawn from 0,0; the translation is undone afterwards and
    // the color is restored, so later painting is unaffected.
    graphics.translate(x, y);

    Color originalColor = graphics.getColor();
    graphics.setColor(component.getBackground().darker());
    // drawRect covers width + 1 pixels, hence the minus one to stay inside the area.
    graphics.drawRect(0,0,width-1,height-1);
    graphics.setColor(originalColor);

    graphics.translate(-x, -y);
  }

 
  public final Insets getBorderInsets(final Component component)
  {
    return inner.getBorderInsets(component);
  }
 
  private Border inner;
 
  public OutlineBorder(final Border inner)
  {
    super();
    this.inner = inner;
  }
}
