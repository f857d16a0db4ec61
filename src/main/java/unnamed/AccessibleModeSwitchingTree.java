package unnamed;

import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.swing.JComponent;
import javax.swing.tree.TreeSelectionModel;

/**
 * Accessibility of a ModeSwitchingTree: a tree, several of whose nodes may be
 * chosen unless it is in single selection.
 */
public class AccessibleModeSwitchingTree extends JComponent.AccessibleJComponent {

	public final ModeSwitchingTree tree;

	public AccessibleModeSwitchingTree(ModeSwitchingTree tree) {
		tree.super();
		this.tree = tree;
	}

	public final AccessibleRole getAccessibleRole() {
		return AccessibleRole.TREE;
	}

	public final AccessibleStateSet getAccessibleStateSet() {
		AccessibleStateSet states = super.getAccessibleStateSet();
		if (tree.getSelectionMode4() != TreeSelectionModel.SINGLE_TREE_SELECTION)
			states.add(AccessibleState.MULTISELECTABLE);
		return states;
	}
}
