package unnamed;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * The header of a ThumbnailPanel: its background colour with a background
 * image over it, drawn at the panel's right edge and scaled to its height.
 */
public class HeaderPanel extends JPanel {

	private Image backgroundImage;

	public HeaderPanel() {
	}

	public final void setBackgroundImage(Image backgroundImage) {
		this.backgroundImage = backgroundImage;
		repaint();
	}

	protected final void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (backgroundImage == null)
			return;
		int imageWidth = backgroundImage.getWidth(this);
		int imageHeight = backgroundImage.getHeight(this);
		if (imageWidth <= 0 || imageHeight <= 0)
			return;

		Insets insets = getInsets();
		int height = getHeight() - insets.top - insets.bottom;
		int width = imageWidth * height / imageHeight;
		g.drawImage(backgroundImage, getWidth() - insets.right - width, insets.top, width, height, this);
	}
}
