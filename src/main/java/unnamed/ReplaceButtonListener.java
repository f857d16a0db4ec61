package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.renlero.halo.gui.Halo;

/** The replace button under the string editor: opens the replace dialog. */
public final class ReplaceButtonListener implements ActionListener {

	public final Halo halo;

	public ReplaceButtonListener(Halo halo) {
		this.halo = halo;
	}

	public final void actionPerformed(ActionEvent event) {
		halo.doReplace();
	}
}
