package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on an AnimationPanel plays its animation again from the start.
 */
public class ClickHandler extends MouseAdapter {
	private final AnimationPanel panel;

	public ClickHandler(AnimationPanel panel) {
		this.panel = panel;
	}

	public final void mouseClicked(MouseEvent e) {
		panel.start();
	}
}
