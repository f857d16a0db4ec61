package unnamed;

import javax.swing.JComponent;

import com.renlero.halo.gui.Halo;

/** SKELETON — being written. */
public class Controller extends JComponent {

	public final void setMode(int mode) {
		throw new UnsupportedOperationException();
	}

	public final void setTable(ResultTable2 table) {
		throw new UnsupportedOperationException();
	}

	public final void showDialog(Halo halo) {
		throw new UnsupportedOperationException();
	}

	public final void findNext() {
		throw new UnsupportedOperationException();
	}

	public final void close() {
		throw new UnsupportedOperationException();
	}
}
