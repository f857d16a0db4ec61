package unnamed;

import java.awt.Container;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.swing.tree.TreeSelectionModel;

/**
 * Accessibility of a ModeSwitchingTree: a tree, several of whose nodes may be
 * chosen unless it is in single selection.
 */
public class AccessibleModeSwitchingTree extends AccessibleContext {

	public final ModeSwitchingTree tree;

	public AccessibleModeSwitchingTree(ModeSwitchingTree tree) {
		this.tree = tree;
	}

	public final AccessibleRole getAccessibleRole() {
		return AccessibleRole.TREE;
	}

	public final AccessibleStateSet getAccessibleStateSet() {
		AccessibleStateSet states = new AccessibleStateSet();
		if (tree.isEnabled())
			states.add(AccessibleState.ENABLED);
		if (tree.isVisible())
			states.add(AccessibleState.VISIBLE);
		if (tree.isShowing())
			states.add(AccessibleState.SHOWING);
		if (tree.isFocusable())
			states.add(AccessibleState.FOCUSABLE);
		if (tree.hasFocus())
			states.add(AccessibleState.FOCUSED);
		if (tree.getSelectionMode4() != TreeSelectionModel.SINGLE_TREE_SELECTION)
			states.add(AccessibleState.MULTISELECTABLE);
		return states;
	}

	public final Accessible getAccessibleParent() {
		Container parent = tree.getParent();
		return parent instanceof Accessible ? (Accessible) parent : super.getAccessibleParent();
	}

	public final int getAccessibleIndexInParent() {
		Container parent = tree.getParent();
		if (parent == null)
			return -1;
		for (int i = 0; i < parent.getComponentCount(); i++)
			if (parent.getComponent(i) == tree)
				return i;
		return -1;
	}

	public final int getAccessibleChildrenCount() {
		return 0;
	}

	public final Accessible getAccessibleChild(int i) {
		return null;
	}

	public final Locale getLocale() {
		return tree.getLocale();
	}
}
