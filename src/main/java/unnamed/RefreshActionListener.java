/*
 * On each action event, advances the supplied CardSwitcherPanel to its next card through showNext;
 * the event itself is not examined.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class RefreshActionListener implements ActionListener {

  final public ExportDialog owner;

  private final CardSwitcherPanel refresher;

  public RefreshActionListener(ExportDialog owner, CardSwitcherPanel refresher) {
    this.owner     = owner;
    this.refresher = refresher;
  }

  public final void actionPerformed(ActionEvent e) {
    refresher.showNext();
  }

}

/* EOF */
