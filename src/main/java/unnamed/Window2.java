package unnamed;

import javax.swing.JComponent;

import com.renlero.halo.gui.Halo;

/** SKELETON — being written. */
public class Window2 extends JComponent {

	public final void showFor(Halo halo) {
		throw new UnsupportedOperationException();
	}

	public final void close() {
		throw new UnsupportedOperationException();
	}
}
