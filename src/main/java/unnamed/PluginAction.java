package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.renlero.halo.gui.Halo;

/** An item of the plug-in menu: opens the plug-in of that name (its archive path is kept in the recent store). */
public class PluginAction extends AbstractAction {

	private final String name;

	public PluginAction(String name) {
		this.name = name;
	}

	public void actionPerformed(ActionEvent event) {
		Halo.kernel.getHalo().getPluginExplorer().openPlugin(RecentStore.getRecentValue(name));
	}
}
