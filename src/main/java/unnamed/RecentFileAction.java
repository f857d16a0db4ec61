package unnamed;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;

import com.renlero.halo.gui.Halo;

/** An item of the recent-files menu: opens that file again. */
public class RecentFileAction extends AbstractAction {

	private final String path;

	public RecentFileAction(String path) {
		this.path = path;
	}

	public void actionPerformed(ActionEvent event) {
		new AsyncFileLoader(Halo.kernel.getHalo(), new File(path)).start();
	}
}
