package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Passes the changes of a CollectionView's selection model on to the view's
 * own selection listeners.
 */
public final class SelectionHandler implements ListSelectionListener {

    public final CollectionView owner;

    public SelectionHandler(CollectionView owner) {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent e) {
        owner.fireValueChanged(e.getFirstIndex(), e.getLastIndex(), e.getValueIsAdjusting());
    }
}
