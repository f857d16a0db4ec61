package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.renlero.halo.gui.Halo;

/** The find button under the string editor: opens the find dialog. */
public final class FindButtonListener implements ActionListener {

	public final Halo halo;

	public FindButtonListener(Halo halo) {
		this.halo = halo;
	}

	public final void actionPerformed(ActionEvent event) {
		halo.doFind();
	}
}
