package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on an AnimationPanel stops its animation while it runs and starts
 * it again otherwise.
 */
public class ClickHandler extends MouseAdapter {

	public final AnimationPanel panel;

	public ClickHandler(AnimationPanel panel) {
		this.panel = panel;
	}

	public final void mouseClicked(MouseEvent e) {
		if (AnimationPanel.getThread(panel) != null)
			panel.stop();
		else
			panel.start();
	}
}
