/*
 * Toggle model that flips its selection when a press is released while armed, and fires an action
 * when it becomes pressed.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.JToggleButton;

public final class PressableToggleModel extends JToggleButton.ToggleButtonModel {
	public final CardSwitcherPanel button;
	
	public PressableToggleModel(CardSwitcherPanel button) {
		this.button = button;
	}
	
	  public final void setPressed(boolean b)
	  {
	    // Repeating the current state or acting while disabled does nothing and fires no events.
	    if ((isPressed() == b) || (!isEnabled())) {
	      return;
	    }
	    if ((!b) && (isArmed())) {
	      setSelected(!isSelected());
	    }
	    if (b) {
	      // 0x4 is the PRESSED bit of DefaultButtonModel's stateMask, so it is set directly here
	      // instead of through the superclass.
	      stateMask |= 0x4;
	    } else {
	      stateMask &= 0xFFFFFFFB;
	    }
	    fireStateChanged();
	    if (isPressed()) {
	      // 1001 is ActionEvent.ACTION_PERFORMED.
	      fireActionPerformed(new ActionEvent(this, 
	        1001, 
	        getActionCommand()));
	    }
	  }
}
