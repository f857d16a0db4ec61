package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to action events and issues appropriate calls to owner.
 */
public class PanelActionDispatcher implements ActionListener {
	/**
	 * owner
	 */
	public final ButtonPanel owner;
	
	/**
	 * Constructs an instance
	 */
	public PanelActionDispatcher(ButtonPanel owner) {
		super();
		this.owner = owner;
	}
	
	/**
	 * Dispatch on action and call owner methods
	 */
	public final void actionPerformed(ActionEvent event) {
		if(event.getSource() == ButtonPanel.getFirstButton(owner)) {
			ButtonPanel.onFirstButton(owner, event);
		}
		if(event.getSource() == ButtonPanel.getSecondButton(owner)) {
			ButtonPanel.onSecondButton(owner, event);
		}
	}
}
