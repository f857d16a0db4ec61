/*
 * Tree cell editor that shows a ButtonState to the left of either the tree's base editor component
 * or its base renderer component, in one horizontally laid out panel. isCellEditable decides
 * which: a mouse press on the button area sets useRenderer, so the row is only rendered and the
 * button reacts, while other presses defer to the base editor. getTreeCellEditorComponent then
 * sets the button's state for the row's path and swaps the matching component into the panel. Stop
 * and cancel reach the base editor only in editor mode.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;

public class TreeNodeEditor extends AbstractCellEditor implements TreeCellEditor {
	/**
	 * Holds the button first, followed by at most one of renderComponent or editorComponent.
	 */
	private Container panel;
	private Component renderComponent;
	private Component editorComponent;
	private ButtonState renderer;
	private TreePath selectedPath;
	/**
	 * Set by isCellEditable, so that call must come before getTreeCellEditorComponent for the
	 * panel to match the event.
	 */
	private boolean useRenderer;
	public final ModeSwitchingTree tree;

	private final Container createPanel() {
		Container container = new JPanel();
		// Axis 0 is BoxLayout.X_AXIS, which places the button and the cell side by side.
		container.setLayout(new BoxLayout(container, 0));
		return container;
	}

	public final Component getTreeCellEditorComponent(JTree jtree, Object value, boolean selected, boolean expanded, boolean leaf, int row) {
		Color color = jtree.getBackground();
		renderer.setBackground(color);
		panel.setBackground(color);
		// Null when the row has no path, in which case the button keeps its previous state.
		selectedPath = jtree.getPathForRow(row);
		if (selectedPath != null)
			updateRendererState(selectedPath);
		if (!useRenderer) {
			// Entering editor mode removes any renderer component left over from renderer mode,
			// and the else branch does the reverse.
			if (renderComponent != null) {
				panel.remove(renderComponent);
				renderComponent = null;
			}
			Component component = tree.getBaseEditor().getTreeCellEditorComponent(jtree, value, selected, expanded, leaf, row);
			Component previousEditor = editorComponent;
			if (previousEditor != component) {
				if (previousEditor != null)
					panel.remove(previousEditor);
				editorComponent = component;
			}
			// A component that is added again ends up in the panel once, after the button.
			if (component != null)
				panel.add(component);
		} else {
			if (editorComponent != null) {
				panel.remove(editorComponent);
				editorComponent = null;
			}
			// The base renderer is asked with hasFocus false, and its component is shown in place
			// of an editor.
			Component component = tree.getBaseRenderer().getTreeCellRendererComponent(jtree, value, selected, expanded, leaf, row, false);
			Component previousRenderer = renderComponent;
			if (previousRenderer != component) {
				if (previousRenderer != null)
					panel.remove(previousRenderer);
				renderComponent = component;
			}
			if (component != null)
				panel.add(component);
		}
		return panel;
	}

	private final void updateRendererState(TreePath path) {
		// Selectable is checked before selected, so a path that is both gets state 3.
		if (ModeSwitchingTree.getSelectionHandler(tree).isPathSelectable(path))
			renderer.setState(3);
		else if (ModeSwitchingTree.getSelectionHandler(tree).isPathSelected(path))
			renderer.setState(1);
		else
			renderer.setState(2);
	}

	@Override
	public final boolean isCellEditable(EventObject event) {
		if (event instanceof MouseEvent) {
			// A press on the button area makes the cell editable whatever the base editor says.
			if (hitsRenderer(((MouseEvent) event).getX(), ((MouseEvent) event).getY())) {
				useRenderer = true;
				return true;
			}
			useRenderer = false;
			return tree.getBaseEditor().isCellEditable(event);
		}
		// Non-mouse events follow AbstractCellEditor, which accepts them.
		return super.isCellEditable(event);
	}

	/**
	 * Places the button's preferred size at the top-left of the row's bounds and tests the point
	 * there, instead of relying on where the button was last laid out. getBounds returns a new
	 * Rectangle, so changing it does not move the button.
	 */
	private final boolean hitsRenderer(int x, int y) {
		TreePath path = tree.getPathForLocation(x, y);
		if (path != null) {
			Rectangle pathBounds = tree.getPathBounds(path);
			Rectangle bounds = renderer.getBounds();
			Dimension size = renderer.getPreferredSize();
			bounds.x = pathBounds.x;
			bounds.y = pathBounds.y;
			bounds.width = size.width;
			bounds.height = size.height;
			return bounds.contains(x, y);
		}
		return false;
	}

	@Override
	public final boolean shouldSelectCell(EventObject event) {
		if (event instanceof MouseEvent) {
			// Presses on the button never select the row.
			if (hitsRenderer(((MouseEvent) event).getX(), ((MouseEvent) event).getY()))
				return false;
			// Focus goes to the current editor component before the base editor decides on
			// selection.
			if (editorComponent != null)
				editorComponent.requestFocus();
			return tree.getBaseEditor().shouldSelectCell(event);
		}
		return super.shouldSelectCell(event);
	}

	@Override
	public final Object getCellEditorValue() {
		// Always the base editor's value, even in renderer mode.
		return tree.getBaseEditor().getCellEditorValue();
	}

	@Override
	public final boolean stopCellEditing() {
		// In renderer mode no base editor component is shown, so only this editor's own listeners
		// are notified, through super.
		if (!useRenderer)
			tree.getBaseEditor().stopCellEditing();
		return super.stopCellEditing();
	}

	@Override
	public final void cancelCellEditing() {
		if (!useRenderer)
			tree.getBaseEditor().cancelCellEditing();
		super.cancelCellEditing();
	}

	private final TreePath getSelectedPath() {
		return selectedPath;
	}

	/**
	 * The button is created once, does not take focus on request, and is added first, so every
	 * cell component sits to its right. Its property changes go to a SelectionSyncListener built
	 * with this editor.
	 */
	public TreeNodeEditor(ModeSwitchingTree tree) {
		this.tree = tree;
		renderer = new ButtonState();
		renderer.setRequestFocusEnabled(false);
		renderer.addPropertyChangeListener(new SelectionSyncListener(this));
		panel = createPanel();
		panel.add(renderer);
	}

	/**
	 * These static accessors give other classes the last edited path and the tree.
	 */
	public static TreePath selectedPathOf(TreeNodeEditor editor) {
		return editor.getSelectedPath();
	}

	public static ModeSwitchingTree treeOf(TreeNodeEditor editor) {
		return editor.tree;
	}
}
