/*
 * Passes a window-closing event to ChooserDialog.closeWindow for the dialog given at construction.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class WindowCloseAdapter extends WindowAdapter {
	private final ChooserDialog target;
	public final ChooserDialog window;

	public void windowClosing(WindowEvent event) {
		ChooserDialog.closeWindow(this.window);
	}

	public WindowCloseAdapter(ChooserDialog dialog) {
		this.window = dialog;
		target = dialog;
	}
}
