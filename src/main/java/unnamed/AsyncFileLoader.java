package unnamed;

import com.renlero.halo.gui.Halo;

import java.io.File;

/** 
 * Loads a file into Halo on a separate thread.
 */
public final class AsyncFileLoader extends Thread {
	
	public final Halo jive;
	private final File file;
	
	public AsyncFileLoader(Halo jive, File file) {
		this.jive = jive;
		this.file = file;
	}
	
	public final void run() {
		Halo.kernel.openFile(file.getAbsolutePath());
	}

}
