package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Relays action and item events from the controls of
 * a panel back to that panel.
 * 
 */
public class ControlEventRelay implements ActionListener, ItemListener {

  // the panel this relays to
  public final FieldInitPanel owner;

  public ControlEventRelay(final FieldInitPanel owner) {
    this.owner = owner;
  }

  public final void actionPerformed(final ActionEvent event) {
    if (event.getSource() == FieldInitPanel.valueFieldOf(owner)) {
      FieldInitPanel.dispatchAction(owner, event);
    }
  }

  public final void itemStateChanged(final ItemEvent event) {
    if (event.getSource() == FieldInitPanel.enabledBoxOf(owner)) {
      FieldInitPanel.dispatchItem(owner, event);
    }
  }

}
