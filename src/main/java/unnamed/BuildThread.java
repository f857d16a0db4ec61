package unnamed;

import com.renlero.halo.gui.Halo;

/** Builds the translated archive on a thread of its own (the program shows a wait dialog meanwhile). */
public final class BuildThread extends Thread {

	public final Halo halo;

	public BuildThread(Halo halo) {
		this.halo = halo;
	}

	public final void run() {
		Halo.kernel.build();
	}
}
