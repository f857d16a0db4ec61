/*
 * A thread whose run only calls createStatusBar on the static kernel field of the Halo class.
 */
package unnamed;

import com.renlero.halo.gui.Halo;

public final class ShutdownThread extends Thread {
	public final Halo script;

	public final void run() {
		Halo.kernel.createStatusBar();
		return;
	}

	public ShutdownThread(Halo halo) {
		script = halo;
	}
}
