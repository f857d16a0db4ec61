/*
 * Provides one shared 16 by 16 pixel icon whose paint method draws nothing, so it takes up space
 * without showing anything.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class BlankIcon
    implements Icon {

  private static final Icon INSTANCE = new BlankIcon();

  public final void paintIcon(Component component, Graphics graphics,
                              int x, int y) {
  }

  public final int getIconWidth() {
    return 16;
  }

  public final int getIconHeight() {
    return 16;
  }

  /**
   * Private, so the object from getInstance is the only instance.
   */
  private BlankIcon() {
  }

  public static Icon getInstance() {
    return INSTANCE;
  }

}
