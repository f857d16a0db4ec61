/*
 * Forwards each Swing action event it receives, together with its owning ResultTable2, to the
 * static ResultTable2.handleAction method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ActionDispatcher implements ActionListener {

	public final ResultTable2 owner;
	
	public ActionDispatcher (ResultTable2 owner) {
		this.owner = owner;
	}
	
	public final void actionPerformed (ActionEvent event) {
		ResultTable2.handleAction(owner, event);
	}
}
