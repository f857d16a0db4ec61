/*
 * Keeps the browser panel's content sized to a watched panel: on every property change, whatever
 * its name, the content is placed at the origin with the panel's current width and height.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

public final class BoundsSyncListener implements PropertyChangeListener {
	public final BrowserPanel target;
	private final JPanel source;

	public BoundsSyncListener(BrowserPanel browser, JPanel panel) {
		target = browser;
		source = panel;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent event) {
		// The location is always 0,0, and only the panel's size is copied, not its x and y.
		BrowserPanel.contentOf(target).setBounds(0, 0, source.getBounds().width, source.getBounds().height);
	}
}
