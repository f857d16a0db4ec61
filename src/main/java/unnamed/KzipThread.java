package unnamed;

import com.renlero.halo.gui.Halo;

/** Compresses the built archive with the kzip tool on a thread of its own (the program shows a wait dialog meanwhile). */
public final class KzipThread extends Thread {

	public final Halo halo;

	public KzipThread(Halo halo) {
		this.halo = halo;
	}

	public final void run() {
		Halo.kernel.kzip();
	}
}
