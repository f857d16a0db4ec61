package unnamed;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that hides and disposes the window it was created for.
 *
 */

public final class CloseWindowAction extends AbstractAction {

  private final Window window;
  private final Window closedWindow;

  public CloseWindowAction(final Window window) {
    this.closedWindow = this.window = window;
  }

  public final void actionPerformed(final ActionEvent event) {
    window.setVisible(false);
    window.dispose();
  }

};
