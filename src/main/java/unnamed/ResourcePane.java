package unnamed;

import javax.swing.JPanel;

import com.renlero.halo.gui.Halo;

/** SKELETON — being written. */
public class ResourcePane extends JPanel {

	public final Halo halo;

	public ResourcePane(Halo halo) {
		this.halo = halo;
	}

	public final boolean isOpen(String path) {
		throw new UnsupportedOperationException();
	}

	public final void open(String path) {
		throw new UnsupportedOperationException();
	}

	public final void export() {
		throw new UnsupportedOperationException();
	}

	public final void exportAs() {
		throw new UnsupportedOperationException();
	}

	public final void exportAll() {
		throw new UnsupportedOperationException();
	}

	public final void exportAllAs() {
		throw new UnsupportedOperationException();
	}

	public final void replaceResource() {
		throw new UnsupportedOperationException();
	}
}
