/*
 * Swing ChangeListener that, on each state change, passes its TabbedPane and that pane's
 * getSelectedIndex3 result to the static TabbedPane.selectIndex.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class ChangeForwarder implements ChangeListener {
	public final TabbedPane owner;

	public ChangeForwarder(TabbedPane owner) {
		this.owner = owner;
	}

	public final void stateChanged(ChangeEvent changeevent) {
		TabbedPane.selectIndex(owner, owner.getSelectedIndex3());
	}
}
