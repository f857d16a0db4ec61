/*
 * On an action event, copies the selected string of the source list into the target list unless
 * the target already holds an equal string; the source list is left unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JList;

public final class ListTransferListener
    implements ActionListener {

  public final ListOwner owner;
  private final JList source;
  private final JList target;

  public ListTransferListener(ListOwner owner, JList source, JList target) {
    this.owner = owner;
    this.source = source;
    this.target = target;
  }

  public final void actionPerformed(ActionEvent action) {
    // With nothing selected, the event is ignored.
    if (this.source.getSelectedIndex() == -1) {
      return;
    } else {
      // Only the first selected value is copied; the target model must be a DefaultListModel
      // holding Strings, or the casts throw ClassCastException.
      String selection = (String) this.source.getSelectedValue();
      DefaultListModel targetData = (DefaultListModel) this.target.getModel();

      // Any equal entry ends the method, so repeated clicks add the value only once.
      for (int i = 0; i < targetData.getSize(); i++) {
        if (((String) targetData.getElementAt(i)).equals(selection)) {
          return;
        }
      }

      targetData.addElement(selection);
    }
  }

}
