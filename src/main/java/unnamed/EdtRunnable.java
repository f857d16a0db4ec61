package unnamed;

/**
 * Paints a frame of an AnimationPanel; run on the event thread.
 */
public class EdtRunnable implements Runnable {

	public final AnimationPanel panel;

	public EdtRunnable(AnimationPanel panel) {
		this.panel = panel;
	}

	public final void run() {
		panel.paintImmediately(0, 0, panel.getWidth(), panel.getHeight());
	}
}
