/*
 * A Swing button UI that paints a round button and sizes it to the smallest circle around its icon
 * and text. Preferred, minimum and maximum sizes all come from computePreferredSize. That method
 * grows the content rectangle by one pixel per side until an ellipse with that frame contains the
 * content, then adds the insets and two pixels. paint draws the circle before the standard button
 * painting. contains accepts only points inside that circle placed at the inset origin, so the
 * corners are not hits.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicButtonUI;

public class RoundButtonUI extends BasicButtonUI
{
    
    /**
     * Scratch rectangle reused on every paint; paintCircle sets all four of its fields before
     * reading them.
     */
    private Rectangle bounds;
    public final FlatButton owner;
    public final void paint(Graphics g, JComponent c)
    {
        paintCircle(g, c); 
        super.paint(g, c);
    }
    
    /**
     * UIManager keys, as read in paintCircle: index 3 is the regular fill, 1 the pressed fill, 0
     * the outer border and 2 the inner border.
     */
    private static String[] colorKeys={
      "".intern(),
      "".intern(),
      "".intern(),
      "".intern()
           };

    
    /** Draws a filled circle with a double border, filled again while the button is pressed */
  public final void paintCircle(Graphics g, JComponent c) 
  {
    AbstractButton btn = (AbstractButton)c;
    ButtonModel mdl = btn.getModel();


    FontMetrics fm = g.getFontMetrics();

    Insets i = c.getInsets();

    bounds.x = i.left;
    bounds.y = i.top;
    // Both insets are subtracted; for example, a 40 by 30 button with 2-pixel insets gives a 36 by
    // 26 area at (2, 2).
    bounds.width = btn.getWidth() - (i.right + bounds.x);
    bounds.height = btn.getHeight() - (i.bottom + bounds.y );

    
    final int x=bounds.x, y=bounds.y, w=bounds.width, h=bounds.height;
    
    Color regularColor=UIManager.getColor(colorKeys[3]);
    Color pressedColor=UIManager.getColor(colorKeys[1]);
    Color borderColor=UIManager.getColor(colorKeys[0]);
    Color lightBorderColor=UIManager.getColor(colorKeys[2]);
    
    g.setColor(regularColor);
    // drawOval covers width+1 by height+1 pixels, so w-1 and h-1 keep the outline inside the area,
    // and the inner ring sits one pixel within it.
    g.fillOval(x, y, w-1, h-1);
    g.setColor(borderColor);
    g.drawOval(x, y, w-1, h-1);
    g.setColor(lightBorderColor);
    g.drawOval(x+1, y+1, w-2, h-2);
    
    // The pressed fill is painted only while the button is both pressed and armed, that is, held
    // down with the pointer over it; it is drawn over the inner ring, inside the outer border.
    if(mdl.isPressed() && mdl.isArmed()) {
        g.setColor(pressedColor);
        g.fillOval(x+1, y+1, w-2, h-2);
    }

    
  }
  
  
  public final Dimension getMinimumSize(JComponent c)
  {
    return getPreferredSize(c);
  }

  /** Computes and returns perfect circled size considering all the attributes so we get full content visible */
  public final Dimension getPreferredSize(JComponent c)
  {
    return computePreferredSize((AbstractButton)c, 4);
  }

  public final Dimension getMaximumSize(JComponent c)
  {
    return getPreferredSize(c);
  }

  /** Gets if received coordinates are inside round space */
  public final boolean contains(JComponent c, int x, int y)
  {
    AbstractButton btn = (AbstractButton)c;
    Insets i = btn.getInsets();

    Ellipse2D circle = computeCircle(btn, 4);
    // The circle keeps its size but is moved to the top-left inset corner before the hit test.
    circle.setFrame(i.left, i.top, circle.getWidth(), circle.getHeight());

    return circle.contains(x,y);
  }

  private final Rectangle computeContentRect(AbstractButton b, int gap)
  {
      if( b.getComponentCount() > 0)
        return null;
      else
      {
        Icon i = b.getIcon();
        String txt = b.getText();
        Font f = b.getFont();
        FontMetrics fm = b.getToolkit().getFontMetrics(f);

        Rectangle iconR = new Rectangle();
        Rectangle textR = new Rectangle();
        // A very large view rectangle lets layoutCompoundLabel place the icon and text without
        // clipping the text, and the icon-text gap applies only when there is text.
        Rectangle viewR = new Rectangle(Short.MAX_VALUE, Short.MAX_VALUE);

        SwingUtilities.layoutCompoundLabel(b, fm, txt, i, b.getVerticalAlignment(), b.getHorizontalAlignment(), b.getVerticalTextPosition(), b.getHorizontalTextPosition(), viewR, iconR, textR, txt!=null ? gap : 0);

        return iconR.union(textR);
      }

  }
  
  private final Ellipse2D computeCircle(AbstractButton b, int gap)
  {
    Rectangle containerRect = computeContentRect(b, gap);
    Rectangle circleRect = new Rectangle(containerRect);
    Ellipse2D.Float circle = new Ellipse2D.Float();

    do
    {
      // Each pass adds two pixels to both width and height; the loop stops at the first frame
      // whose ellipse contains the whole content rectangle.
      circleRect.grow(1,1);
      circle.setFrame(circleRect.x, circleRect.y, circleRect.width, circleRect.height);
    }
    while(!circle.contains(containerRect));

    return circle;
  }

  public final Dimension computePreferredSize(AbstractButton b, int gap)
  {
    Rectangle containerRect = computeContentRect(b, gap);
    Rectangle circleRect = new Rectangle(containerRect);
    Ellipse2D.Float circle = new Ellipse2D.Float();

    do
    {
      circleRect.grow(1,1);
      circle.setFrame(circleRect.x, circleRect.y, circleRect.width, circleRect.height);
    }
    while(!circle.contains(containerRect));

    Insets i = b.getInsets();
    // For example, content grown to 30 by 30 with 2-pixel insets on every side gives 30 + 2 + 2 +
    // 2 = 36 for each dimension.
    circleRect.width += i.left + i.right + 2;
    circleRect.height += i.top + i.bottom + 2;

    return circleRect.getSize();
  }

    public RoundButtonUI(FlatButton button) {
        this.owner=button;
        this.bounds=new Rectangle();
    }

}; // End of class RoundButtonUI
