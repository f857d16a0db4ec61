package unnamed;

import javax.swing.JPanel;

import com.renlero.halo.gui.Halo;
import com.renlero.halo.plugin.Pak;

/** SKELETON — being written. */
public class PluginExplorer extends JPanel {

	public final Halo halo;

	public PluginExplorer(Halo halo) {
		this.halo = halo;
	}

	public final void openPlugin(String path) {
		throw new UnsupportedOperationException();
	}

	public final Pak getPak() {
		throw new UnsupportedOperationException();
	}

	public final ResultTable2 getResultTable() {
		throw new UnsupportedOperationException();
	}

	public final void prepareSearch() {
		throw new UnsupportedOperationException();
	}

	public final void importText() {
		throw new UnsupportedOperationException();
	}

	public final void exportText() {
		throw new UnsupportedOperationException();
	}

	public final void exportImage() {
		throw new UnsupportedOperationException();
	}

	public final void exportSound() {
		throw new UnsupportedOperationException();
	}

	public final void exportUnknown() {
		throw new UnsupportedOperationException();
	}
}
