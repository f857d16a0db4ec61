/*
 * Hands every action event to method a of the VerifierAppFrame given at construction, which it
 * keeps as a public field.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.bcel.verifier.VerifierAppFrame;

public final class VerifierFrameActionListener implements ActionListener {

	public final VerifierAppFrame frame;
	
	public VerifierFrameActionListener (VerifierAppFrame owner) {
		this.frame = owner;
	}
	
	public final void actionPerformed (ActionEvent event) {
		frame.a(event);
	}
}
