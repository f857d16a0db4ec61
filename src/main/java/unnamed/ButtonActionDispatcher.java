package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Dispatches button clicks to the matching handlers of the owning wizard
 * (its button bar: back, next, cancel, help, finish).
 */
public class ButtonActionDispatcher
	implements ActionListener
{
	//============================================================================
	// Field Declarations
	//============================================================================

	/**
	 * Reference to the Wizard instance that contains this class.
	 */
	public final Wizard owner;

	//============================================================================
	// Constructors
	//============================================================================

	/**
	 * Just passes the Wizard instance to this class.
	 *
	 * @param owner The Wizard instance that contains this class.
	 */
	public ButtonActionDispatcher(Wizard owner)
	{
		this.owner = owner;
	}

	//============================================================================
	// Methods
	//============================================================================

	/**
	 * Calls the Wizard handler that belongs to the button the event came
	 * from.
	 *
	 * @param e The ActionEvent to dispatch.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == this.owner.getButton(Wizard.BACK_BUTTON)) this.owner.back();
		if (e.getSource() == this.owner.getButton(Wizard.NEXT_BUTTON)) this.owner.next();
		if (e.getSource() == this.owner.getButton(Wizard.CANCEL_BUTTON)) this.owner.cancel();
		if (e.getSource() == this.owner.getButton(Wizard.HELP_BUTTON)) this.owner.help();
		if (e.getSource() == this.owner.getButton(Wizard.FINISH_BUTTON)) this.owner.finish();
	}
}
