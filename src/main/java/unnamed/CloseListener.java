package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closes the find/replace dialog when its window is closed. */
public final class CloseListener extends WindowAdapter {

	public final ComboOwner owner;

	public CloseListener(ComboOwner owner) {
		this.owner = owner;
	}

	public final void windowClosing(WindowEvent event) {
		owner.reset();
	}
}
