/*
 * Forwards every action event it receives, unchanged, to the static ResultTable2.handleAction
 * along with the owner fixed at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ButtonActionListener2 implements ActionListener {
   public final ResultTable2 owner;

   public ButtonActionListener2(ResultTable2 owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent e) {
      ResultTable2.handleAction(owner, e);
   }
}
