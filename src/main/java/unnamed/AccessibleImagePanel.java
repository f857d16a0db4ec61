package unnamed;

import java.awt.Container;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleIcon;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.swing.ImageIcon;

/**
 * Accessibility of a RotatableImagePanel: a panel showing one image, which
 * it reports as its accessible icon (the image's description and its size
 * as shown, turned by a quarter turn where the panel turns it).
 */
public class AccessibleImagePanel extends AccessibleContext implements AccessibleIcon {

	public final RotatableImagePanel panel;

	public AccessibleImagePanel(RotatableImagePanel panel) {
		this.panel = panel;
	}

	public final AccessibleRole getAccessibleRole() {
		return AccessibleRole.PANEL;
	}

	public final String getAccessibleName() {
		String name = super.getAccessibleName();
		return name != null ? name : getAccessibleIconDescription();
	}

	public final AccessibleIcon[] getAccessibleIcon() {
		return panel.getIcon() == null ? null : new AccessibleIcon[] { this };
	}

	public final String getAccessibleIconDescription() {
		ImageIcon icon = panel.getIcon();
		return icon == null ? null : icon.getDescription();
	}

	public final void setAccessibleIconDescription(String description) {
		ImageIcon icon = panel.getIcon();
		if (icon != null)
			icon.setDescription(description);
	}

	private final boolean quarterTurned() {
		int rotation = panel.getRotation();
		return rotation == RotatableImagePanel.ROTATION_90 || rotation == RotatableImagePanel.ROTATION_270;
	}

	public final int getAccessibleIconWidth() {
		ImageIcon icon = panel.getIcon();
		if (icon == null)
			return 0;
		return (int) ((quarterTurned() ? icon.getIconHeight() : icon.getIconWidth()) * panel.getScale());
	}

	public final int getAccessibleIconHeight() {
		ImageIcon icon = panel.getIcon();
		if (icon == null)
			return 0;
		return (int) ((quarterTurned() ? icon.getIconWidth() : icon.getIconHeight()) * panel.getScale());
	}

	public final AccessibleStateSet getAccessibleStateSet() {
		AccessibleStateSet states = new AccessibleStateSet();
		if (panel.isEnabled())
			states.add(AccessibleState.ENABLED);
		if (panel.isVisible())
			states.add(AccessibleState.VISIBLE);
		if (panel.isShowing())
			states.add(AccessibleState.SHOWING);
		if (panel.isOpaque())
			states.add(AccessibleState.OPAQUE);
		return states;
	}

	public final Accessible getAccessibleParent() {
		Container parent = panel.getParent();
		return parent instanceof Accessible ? (Accessible) parent : super.getAccessibleParent();
	}

	public final int getAccessibleIndexInParent() {
		Container parent = panel.getParent();
		if (parent == null)
			return -1;
		for (int i = 0; i < parent.getComponentCount(); i++)
			if (parent.getComponent(i) == panel)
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
		return panel.getLocale();
	}
}
