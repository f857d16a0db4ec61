package unnamed;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * The animation thread of an AnimationPanel: it has the event thread paint a
 * frame, then rests so long that painting takes the share of the time the
 * panel's decay gives, until the panel is stopped (its thread is no longer
 * this one) or its time limit has passed.
 */
public class RepaintTask implements Runnable {

	public final AnimationPanel panel;

	public RepaintTask(AnimationPanel panel) {
		this.panel = panel;
	}

	public final void run() {
		Thread self = Thread.currentThread();
		while (AnimationPanel.getThread(panel) == self) {
			long frameStart = System.currentTimeMillis();
			if (frameStart - AnimationPanel.getStartTime(panel) > AnimationPanel.getTimeLimit(panel)) {
				panel.stop();
				return;
			}
			try {
				SwingUtilities.invokeAndWait(AnimationPanel.getEdtRunnable(panel));
				long paintTime = System.currentTimeMillis() - frameStart;
				Thread.sleep(Math.max(1L, (long) (paintTime * AnimationPanel.getDecay(panel))));
			} catch (InterruptedException e) {
				AnimationPanel.setThread(panel, null);
				return;
			} catch (InvocationTargetException e) {
				AnimationPanel.setThread(panel, null);
				return;
			}
		}
	}
}
