/*
 * Forwards every action event unchanged to the frame's b method; the frame is fixed when the
 * listener is built.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.bcel.verifier.VerifierAppFrame;

// For handling actions performed by a VerifierAppFrame.
public final class FrameActionListener implements ActionListener
{
	public final VerifierAppFrame frame;

	public FrameActionListener(VerifierAppFrame frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent event) {
		this.frame.b(event);
	}
}
