package unnamed;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Repaints a ModeSwitchingTree when the choice of its check boxes changes,
 * so that every box shows its node's new state.
 */
public class SelectionStateListener implements TreeSelectionListener {

	public final ModeSwitchingTree tree;

	public SelectionStateListener(ModeSwitchingTree tree) {
		this.tree = tree;
	}

	public final void valueChanged(TreeSelectionEvent e) {
		tree.repaint();
	}
}
