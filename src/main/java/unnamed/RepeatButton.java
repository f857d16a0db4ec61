/*
 * A button that keeps firing action events while held down. A model change listener starts a Swing
 * Timer when the button is armed and pressed and stops it otherwise. Each timer tick is passed on
 * through the button's own fireActionPerformed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class RepeatButton extends JButton implements ChangeListener, ActionListener{
	private Timer repeatTimer;
	
	public RepeatButton(Icon icon) {
		super(icon);
		
		setFocusPainted(false);
		setRolloverEnabled(true);
		setRequestFocusEnabled(false);
		// The first repeat fires after 300 ms and later repeats every 60 ms.
		repeatTimer = new Timer(60, this);
		repeatTimer.setInitialDelay(300);
		getModel().addChangeListener(this);
	}

	public final void stateChanged(ChangeEvent event) {
		ButtonModel model = getModel();
		if (model.isArmed() && model.isPressed()) {
			repeatTimer.start();
		}else{
			repeatTimer.stop();
		}
	}

	public final boolean isFocusTraversable() {
		return false;
	}

	public final void actionPerformed(ActionEvent event) {
		fireActionPerformed(event);
	}
}
