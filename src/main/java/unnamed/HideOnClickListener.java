/*
 * On each action event, sets the owning PopupWindow's popup state to 0 through its static setter,
 * then hides that window.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class HideOnClickListener implements ActionListener {
    public final PopupWindow owner;

    public HideOnClickListener(PopupWindow owner) {
        this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent e) {
        PopupWindow.setPopupState(owner, 0);
        owner.hide();
    }
}
