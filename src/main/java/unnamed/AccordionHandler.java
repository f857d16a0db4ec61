package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Handler of an Accordion: a click on a panel header selects that panel
 * (single selection) or toggles it (otherwise); a selection change starts the
 * transition (single selection) or the expand/collapse of the changed panel.
 */
public class AccordionHandler implements ActionListener, ListSelectionListener {

    public final Accordion owner;

    public AccordionHandler(Accordion owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        int index = owner.indexOfHeader((Component) e.getSource());
        if (index == -1) {
            return;
        }
        ListSelectionModel model = owner.getSelectionModel();
        if (model.getSelectionMode() == ListSelectionModel.SINGLE_SELECTION) {
            owner.setSelectedIndex(index);
        } else if (model.isSelectedIndex(index)) {
            model.removeSelectionInterval(index, index);
        } else {
            model.addSelectionInterval(index, index);
        }
    }

    public final void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
            return;
        }
        int count = owner.getItemCount();
        int first = e.getFirstIndex();
        int last = e.getLastIndex();
        ListSelectionModel model = owner.getSelectionModel();
        if (model.getSelectionMode() == ListSelectionModel.SINGLE_SELECTION) {
            int to = owner.getSelectedIndex();
            int from = (first == to) ? last : first;
            if (to < 0 || to >= count) {
                owner.revalidate();
                owner.repaint();
                return;
            }
            owner.animateSelection((from == to || from >= count) ? -1 : from, to);
        } else if (first == last && first >= 0 && first < count) {
            owner.startExpandAnimation(first, model.isSelectedIndex(first));
        } else {
            owner.revalidate();
            owner.repaint();
        }
    }
}
