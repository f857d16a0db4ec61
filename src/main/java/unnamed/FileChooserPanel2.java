package unnamed;

import java.io.File;

import javax.swing.JPanel;

import com.renlero.halo.gui.Halo;

/** SKELETON — being written. */
public class FileChooserPanel2 extends JPanel {

	public FileChooserPanel2(String path) {
	}

	public final void setHalo(Halo halo) {
		throw new UnsupportedOperationException();
	}

	public final File getRootDir() {
		throw new UnsupportedOperationException();
	}

	public final File getSelectedFile() {
		throw new UnsupportedOperationException();
	}
}
