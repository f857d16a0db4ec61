/*
 * Action listener that hides the MainFrame it was built with each time an action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class HideDialogListener implements ActionListener {

   public final MainFrame frame;


   public final void actionPerformed(ActionEvent event) {
      this.frame.hide();
   }

   public HideDialogListener(MainFrame frame) {
      this.frame = frame;
   }
}
