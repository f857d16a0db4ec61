package unnamed;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;

/**
 * Class <code>GlobalEventForwarder</code> Forwards global AWT events to the main window.
 */
public class GlobalEventForwarder implements AWTEventListener {

	public final MainWindow owner;

	public final void eventDispatched(AWTEvent event) {
		MainWindow.handleGlobalEvent(owner, true, false);
	}

	public GlobalEventForwarder(MainWindow owner) {
		this.owner = owner;
	}
}
