package unnamed;

import javax.accessibility.AccessibleIcon;
import javax.accessibility.AccessibleRole;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * Accessibility of a RotatableImagePanel: a panel showing one image, which
 * it reports as its accessible icon (the image's description and its size
 * as shown, turned by a quarter turn where the panel turns it).
 */
public class AccessibleImagePanel extends JComponent.AccessibleJComponent implements AccessibleIcon {

	public final RotatableImagePanel panel;

	public AccessibleImagePanel(RotatableImagePanel panel) {
		panel.super();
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
}
