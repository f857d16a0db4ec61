/*
 * Passes each action event unchanged to the held UndoEditorPane's handleMenuAction, letting menu
 * items drive that pane.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ActionForwarder2 implements ActionListener {

	public final UndoEditorPane eh;

	public ActionForwarder2(UndoEditorPane eh) {
		this.eh = eh;
	}

	public final void actionPerformed(ActionEvent e) {
		eh.handleMenuAction(e);
	}
}
