package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hides the given PopupWindow each time the action it listens to fires.
 */
public final class DialogCloseListener implements ActionListener {
	public final PopupWindow dialog;
	
	public DialogCloseListener(PopupWindow p_dlg) {
		dialog = p_dlg;
	}
	
	public final void actionPerformed(ActionEvent e) {
		dialog.hide();
	}
}
