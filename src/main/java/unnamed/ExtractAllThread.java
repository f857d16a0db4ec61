package unnamed;

import com.renlero.halo.gui.Halo;

/** Extracts every resource of the archive on a thread of its own (the program shows a wait dialog meanwhile). */
public final class ExtractAllThread extends Thread {

	public final Halo halo;

	public ExtractAllThread(Halo halo) {
		this.halo = halo;
	}

	public final void run() {
		Halo.kernel.extractAll();
	}
}
