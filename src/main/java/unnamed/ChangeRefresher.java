package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listens to a Wizard's selection model and tells the Wizard's own change listeners that the
 * selected card changed.
 */
public final class ChangeRefresher implements ChangeListener {

    public final Wizard owner;

    public ChangeRefresher(Wizard owner) {
        this.owner = owner;
    }

    public final void stateChanged(ChangeEvent e) {
        owner.fireStateChanged();
        owner.repaint();
    }
}
