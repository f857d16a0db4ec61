/*
 * Button model that, each time an enabled and armed button is released, advances a shared
 * ButtonState after the standard pressed handling has run.
 */
package unnamed;

import javax.swing.DefaultButtonModel;

public class PressableButtonModel extends DefaultButtonModel
{
	public final ButtonState state;
	public final void setPressed(boolean b)
	{
		super.setPressed(b);
		// A disabled button leaves its state unchanged, and so does any state value other than 1,
		// 2 or 3.
		if(!isEnabled())
		{
			return;
		}
		if(!b && isArmed())
		{
			// on release: states 3 and 2 go to 1, state 1 goes to 2
			switch(state.getState())
			{
				case 3:
				case 2:
					state.setState(1);
					return;
				case 1:
					state.setState(2);
					return;
			}
		}
	}
	public PressableButtonModel(ButtonState state)
	{
		this.state =state;
	}
}
