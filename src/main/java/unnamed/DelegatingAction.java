package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * A Swing Action whose actionPerformed ignores the event and calls the static
 * ActionHandler2.handleAction with the target fixed at construction.
 */
public final class DelegatingAction extends AbstractAction {
  
  public final ActionHandler2 target;
  private final ActionHandler2 handler;
  
  public DelegatingAction(ActionHandler2 target) {
    this.target = target;
    this.handler = target;
  }
  
  public final void actionPerformed(ActionEvent event) {
    ActionHandler2.handleAction(target);
  }
}
