package unnamed;

/**
 * Paints one frame of an AnimationPanel at once; run on the event thread.
 */
public class EdtRunnable implements Runnable {
	private final AnimationPanel panel;

	public EdtRunnable(AnimationPanel panel) {
		this.panel = panel;
	}

	public final void run() {
		panel.paintImmediately(0, 0, panel.getWidth(), panel.getHeight());
	}
}
