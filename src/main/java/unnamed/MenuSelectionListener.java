/*
 * Forwards each menu selection change to UIFactory.updateMenuSelection, together with the
 * controller given at construction.
 */
package unnamed;

import javax.swing.MenuSelectionManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class MenuSelectionListener implements ChangeListener {

        public final UIFactory menuController;

    public MenuSelectionListener(UIFactory controller)
  {
    this.menuController = controller;
  }

        public final void stateChanged(ChangeEvent e) {
                // The event source must be a MenuSelectionManager; any other source makes this
                // cast throw ClassCastException.
                MenuSelectionManager selectionMgr = (MenuSelectionManager) e.getSource();
                UIFactory.updateMenuSelection(this.menuController,selectionMgr);
        }
}
