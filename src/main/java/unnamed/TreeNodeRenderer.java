/*
 * Wraps the owner's base renderer component in a horizontal panel beside a ButtonState whose state
 * reflects path selection. The wrapper and the state panel are created once and reused for each
 * cell. Only the base component is swapped, and only when the base renderer returns a different
 * one.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.BoxLayout;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public class TreeNodeRenderer implements TreeCellRenderer {

    public final ModeSwitchingTree owner;

    /**
     * Added to the wrapper first in the constructor, so it sits before the base component.
     */
    private ButtonState renderPanel;

    private Container wrapper;

    private Component lastRenderer;

    private final Container createWrapper() {
        Container container = new RendererPanel(this);
        // Axis 0 is BoxLayout.X_AXIS, laying the children out left to right.
        container.setLayout(new BoxLayout(container, 0));
        return container;
    }

    /**
     * Selectable is checked before selected, so a path that is both gets state 3.
     */
    private final void updateSelectionState(TreePath treepath) {
        if (ModeSwitchingTree.getSelectionHandler(owner).isPathSelectable(treepath)) {
            renderPanel.setState(3);
        } else if (ModeSwitchingTree.getSelectionHandler(owner).isPathSelected(treepath)) {
            renderPanel.setState(1);
        } else {
            renderPanel.setState(2);
        }
    }

    public final Component getTreeCellRendererComponent(
            JTree jtree, Object obj, boolean flag, boolean flag1,
            boolean flag2, int i, boolean flag3) {
        TreePath treepath = jtree.getPathForRow(i);
        updateSelectionState(treepath);
        Color color = jtree.getBackground();
        renderPanel.setBackground(color);
        wrapper.setBackground(color);
        Component component = owner.getBaseRenderer().
                getTreeCellRendererComponent(jtree, obj, flag, flag1, flag2, i, flag3);
        // The previous base component is removed only when a different one replaces it, so the
        // wrapper holds at most the state panel and one renderer.
        if (lastRenderer != component) {
            if (lastRenderer != null) {
                wrapper.remove(lastRenderer);
            }
            lastRenderer = component;
        }
        if (component != null) {
            // AWT's Container.add removes a component from its current parent first, so re-adding
            // the same component leaves it as a single child.
            wrapper.add(lastRenderer);
        }
        return wrapper;
    }

    public TreeNodeRenderer(ModeSwitchingTree jtreepagetree) {
        owner = jtreepagetree;
        renderPanel = new ButtonState();
        renderPanel.setRequestFocusEnabled(false);
        wrapper = createWrapper();
        wrapper.add(renderPanel);
    }

    /**
     * Static accessor that gives other classes read access to the private field.
     */
    public static Component getLastRenderer(TreeNodeRenderer treenoderenderer) {
        return treenoderenderer.lastRenderer;
    }

    public static ButtonState getRenderPanel(TreeNodeRenderer treenoderenderer) {
        return treenoderenderer.renderPanel;
    }
}
