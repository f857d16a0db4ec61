/*
 * AWT Frame that holds a MainFrame2; its show is empty, so calling show displays nothing.
 */
package unnamed;

import java.awt.Frame;
import java.awt.HeadlessException;

public final class ModelFrame extends Frame {
	public final MainFrame2 model;

	public ModelFrame(MainFrame2 model) throws HeadlessException {
		this.model = model;
	}

	public final void show() {}
}
