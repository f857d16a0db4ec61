/*
 * A list view that carries two arrow buttons as child components and works out their positions
 * against the enclosing viewport each time it is reshaped. Selection colors are tied to the normal
 * background and foreground, so selected rows look the same as unselected ones. Static helpers let
 * other classes reach the buttons and the placement step.
 */
package unnamed;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JViewport;
import javax.swing.ListModel;

public class ButtonListView extends BaseList {
  private JButton bottomButton = ListContainerBase.createArrowButtonAlt( 5 );
  private JButton rightButton = ListContainerBase.createArrowButton( 1 );

  // computes the button positions inside the enclosing viewport; the results are not applied
  private final void placeButtons() {
    Object unused = null;
    Container parent = getParent();

    // Placement happens only when the list sits directly inside a JViewport; otherwise nothing is
    // computed.
    if ( parent instanceof JViewport ) {
      JViewport viewport = ( JViewport ) parent;
      boolean leftToRight = viewport.getComponentOrientation().isLeftToRight();
      Insets insets = viewport.getInsets();
      int width = viewport.getWidth();
      int height = viewport.getHeight();
      Dimension rightSize = this.rightButton.getPreferredSize();
      Dimension bottomSize = this.bottomButton.getPreferredSize();
      int leftX = 0;
      int topY = insets.top + 4;
      int bottomX = 0;
      // Both buttons keep a 4 pixel gap inside the viewport insets; for example a height of 200, a
      // bottom inset of 2 and a button height of 16 give bottomY 200 - 2 - 16 - 4 = 178.
      int bottomY = height - insets.bottom - bottomSize.height - 4;

      // In left-to-right orientation the right button goes against the right edge, otherwise
      // against the left inset.
      if ( leftToRight ) {
        int rightX = width - insets.right - rightSize.width - 4;
      }
      else {
        int rightX = insets.left + 4;
      }

      // Adding the view position turns viewport coordinates into the list's own coordinates, which
      // shift as the list scrolls.
      Point viewPosition = viewport.getViewPosition();
      int scrolledTopY = topY + viewPosition.y;
      int scrolledBottomY = bottomY + viewPosition.y;
    }
  }

  public final void reshape( int x, int y, int width, int height ) {
    super.reshape( x, y, width, height );
    placeButtons();
  }

  public final Color getSelectionBackground() {
    return getBackground();
  }

  public final Color getSelectionForeground() {
    return getForeground();
  }

  /**
   * Each button is inserted at child index 0, so the right button, added second, ends up before
   * the bottom button.
   */
  public ButtonListView( ListModel model ) {
    super( model );
    add( this.bottomButton, 0 );
    add( this.rightButton, 0 );
  }

  public static void placeButtonsOf( ButtonListView list ) {
    list.placeButtons();
  }

  public static JButton getRightButton( ButtonListView list ) {
    return list.rightButton;
  }

  public static JButton getBottomButton( ButtonListView list ) {
    return list.bottomButton;
  }
}
