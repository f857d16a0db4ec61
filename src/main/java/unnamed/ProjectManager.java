package unnamed;

import java.util.Hashtable;

import org.netbeans.swing.tabcontrol.TabbedContainer;

import com.renlero.halo.gui.Halo;

/** SKELETON — being written. */
public class ProjectManager {

	public static ProjectManager instance;

	public String outputDir;

	private final Halo halo;

	public ProjectManager(Halo halo) {
		this.halo = halo;
		instance = this;
	}

	/** The index of the tab with that title in the container, or -1. */
	public static int indexOfTab(TabbedContainer tabs, String title) {
		for (int i = 0; i < tabs.getTabCount(); i++)
			if (tabs.getModel().getTab(i).getText().equals(title))
				return i;
		return -1;
	}

	public final Halo getHalo() {
		return halo;
	}

	public final boolean isReady() {
		throw new UnsupportedOperationException();
	}

	public final String getOutputDir() {
		return outputDir;
	}

	public final String getVersion() {
		throw new UnsupportedOperationException();
	}

	public final Hashtable getOriginalTable() {
		throw new UnsupportedOperationException();
	}

	public final Hashtable getDestinationTable() {
		throw new UnsupportedOperationException();
	}

	public final void openFile(String path) {
		throw new UnsupportedOperationException();
	}

	public final void showClassTab(String path) {
		throw new UnsupportedOperationException();
	}

	public final void removeResultTab(ResultTable2 table, String name) {
		throw new UnsupportedOperationException();
	}

	public final void saveCurrent() {
		throw new UnsupportedOperationException();
	}

	public final void saveAs(String path) {
		throw new UnsupportedOperationException();
	}

	public final void build() {
		throw new UnsupportedOperationException();
	}

	public final void createStatusBar() {
		throw new UnsupportedOperationException();
	}

	public final void kzip() {
		throw new UnsupportedOperationException();
	}

	public final void extractAll() {
		throw new UnsupportedOperationException();
	}

	public final void launchExternal() {
		throw new UnsupportedOperationException();
	}

	public final String fetchText() {
		throw new UnsupportedOperationException();
	}
}
