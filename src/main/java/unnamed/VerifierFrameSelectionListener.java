/*
 * Adapts a VerifierAppFrame to ListSelectionListener: each selection event is passed unchanged to
 * the frame's b method.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.bcel.verifier.VerifierAppFrame;

public final class VerifierFrameSelectionListener implements ListSelectionListener {
	public final VerifierAppFrame frame;

	public VerifierFrameSelectionListener(VerifierAppFrame frame) {
		this.frame = frame;
	}

	public final void valueChanged(ListSelectionEvent e) {
		this.frame.b(e);
	}
}
