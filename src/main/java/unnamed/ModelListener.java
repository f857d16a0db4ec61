package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listens to a TabbedPane's selection model and tells the pane's own change
 * listeners that the selected card changed.
 */
public final class ModelListener implements ChangeListener {

    public final TabbedPane owner;

    public ModelListener(TabbedPane owner) {
        this.owner = owner;
    }

    public final void stateChanged(ChangeEvent e) {
        owner.fireTabChanged();
    }
}
