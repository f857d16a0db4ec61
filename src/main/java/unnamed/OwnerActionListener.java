/*
 * Passes each action event, together with the ActionController this listener was built for, to the
 * static ActionController.handleAction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Used as ActionListener for the actions of ActionController
public final class OwnerActionListener implements ActionListener
{
	public final ActionController owner;

	public OwnerActionListener(ActionController owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) 
	{
		ActionController.handleAction(this.owner, event);
	}
}
