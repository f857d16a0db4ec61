package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Dispatches button clicks to the matching handlers of the owning button
 * bar.
 */
public class ButtonActionDispatcher
	implements ActionListener
{
	//============================================================================
	// Field Declarations
	//============================================================================

	/**
	 * Reference to the ButtonBar instance that contains this class.
	 */
	public final ButtonBar owner;

	//============================================================================
	// Constructors
	//============================================================================

	/**
	 * Just passes the ButtonBar instance to this class.
	 *
	 * @param owner The ButtonBar instance that contains this class.
	 */
	public ButtonActionDispatcher(ButtonBar owner)
	{
		this.owner = owner;
	}

	//============================================================================
	// Methods
	//============================================================================

	/**
	 * Calls the ButtonBar handler that belongs to the button the event came
	 * from.
	 *
	 * @param e The ActionEvent to dispatch.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == ButtonBar.getFirstButton(this.owner)) ButtonBar.firstButtonPressed(this.owner, e);
		if (e.getSource() == ButtonBar.getSecondButton(this.owner)) ButtonBar.secondButtonPressed(this.owner, e);
		if (e.getSource() == ButtonBar.getThirdButton(this.owner)) ButtonBar.thirdButtonPressed(this.owner, e);
		if (e.getSource() == ButtonBar.getFourthButton(this.owner)) this.owner.fourthButtonPressed();
		if (e.getSource() == ButtonBar.getFifthButton(this.owner)) this.owner.fifthButtonPressed();
	}
}
