/*
 * Routes Swing events back to the owning Toolbar. An action event reaches Toolbar.performAction
 * only when its source is owner.getActionSource(), and a mouse press reaches Toolbar.handlePress
 * only when its source is Toolbar.getPressSource(owner). Every other mouse callback does nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class ActionMouseListener implements ActionListener, MouseListener {
  public final Toolbar owner;

  public ActionMouseListener(Toolbar owner) {
    super();
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent event) {
    if (event.getSource() == owner.getActionSource()) {
      Toolbar.performAction(owner);
    }
  }

  public final void mousePressed(MouseEvent event) {
    if (event.getSource() == Toolbar.getPressSource(owner)) {
      Toolbar.handlePress(owner, event);
    }
  }

  public final void mouseClicked(MouseEvent event) {
  }

  public final void mouseEntered(MouseEvent event) {
  }

  public final void mouseExited(MouseEvent event) {
  }

  public final void mouseReleased(MouseEvent event) {
  }

}
