package unnamed;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The cell of a TreeNodeRenderer: the node's check box beside the tree's own
 * renderer. Its tool tip is the one of that renderer.
 */
public class RendererPanel extends JPanel {

	public final TreeNodeRenderer owner;

	public RendererPanel(TreeNodeRenderer owner) {
		this.owner = owner;
	}

	public final String getToolTipText(MouseEvent event) {
		Component renderer = TreeNodeRenderer.getLastRenderer(owner);
		if (renderer instanceof JComponent)
			return ((JComponent) renderer).getToolTipText(event);
		return super.getToolTipText(event);
	}
}
