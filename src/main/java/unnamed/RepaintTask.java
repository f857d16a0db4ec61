package unnamed;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * The animation thread of an AnimationPanel: repaints the panel on the event thread until the
 * panel is stopped or its time limit has passed, and after each frame sleeps in proportion to
 * the time the frame took (the panel's decay), at least 10 ms.
 */
public class RepaintTask implements Runnable {
	private final AnimationPanel panel;

	public RepaintTask(AnimationPanel panel) {
		this.panel = panel;
	}

	public final void run() {
		try {
			while (AnimationPanel.getThread(panel) == Thread.currentThread()
					&& System.currentTimeMillis() - AnimationPanel.getStartTime(panel) < AnimationPanel.getTimeLimit(panel)) {
				long before = System.currentTimeMillis();
				SwingUtilities.invokeAndWait(AnimationPanel.getEdtRunnable(panel));
				long took = System.currentTimeMillis() - before;
				Thread.sleep(Math.max(10L, (long) (AnimationPanel.getDecay(panel) * took)));
			}
		} catch (InterruptedException e) {
			// the animation ends
		} catch (InvocationTargetException e) {
			// the animation ends
		}
		if (AnimationPanel.getThread(panel) == Thread.currentThread()) {
			AnimationPanel.setThread(panel, null);
		}
	}
}
