/*
 * Forwards a finished list selection to the selectionTarget of its ListPanel as an index.
 */
package unnamed;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class ListSelectionHandler
    implements ListSelectionListener
{

    public final void valueChanged(ListSelectionEvent listselectionevent)
    {
        // Events still marked as adjusting are ignored, so a drag sends only its final index. When
        // nothing is selected, getSelectedIndex passes -1.
        if(!listselectionevent.getValueIsAdjusting())
            ListPanel.selectionTarget(owner).select(list.getSelectedIndex());
    }

    public ListSelectionHandler(ListPanel listpanel, JList jlist)
    {
        owner = listpanel;
        list = jlist;
    }

    public final ListPanel owner;
    private final JList list;
}
