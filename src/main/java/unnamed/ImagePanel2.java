package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JComponent;

/**
 * The picture of a CardSwitcherPanel below its buttons: the image scaled to
 * the panel's width, keeping its proportions, standing on the panel's bottom.
 */
public class ImagePanel2 extends JComponent {

	public final CardSwitcherPanel owner;
	private final Image image;

	public ImagePanel2(CardSwitcherPanel owner, Image image) {
		this.owner = owner;
		this.image = image;
	}

	public final Dimension getPreferredSize() {
		Insets insets = getInsets();
		int width = image == null ? 0 : Math.max(0, image.getWidth(this));
		int height = image == null ? 0 : Math.max(0, image.getHeight(this));
		return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
	}

	protected final void paintComponent(Graphics g) {
		if (image == null)
			return;
		int imageWidth = image.getWidth(this);
		int imageHeight = image.getHeight(this);
		if (imageWidth <= 0 || imageHeight <= 0)
			return;

		Insets insets = getInsets();
		int width = getWidth() - insets.left - insets.right;
		int height = getHeight() - insets.top - insets.bottom;
		int drawHeight = imageHeight * width / imageWidth;
		int drawWidth = width;
		if (drawHeight > height) {
			drawHeight = height;
			drawWidth = imageWidth * height / imageHeight;
		}
		g.drawImage(image, insets.left, insets.top + height - drawHeight, drawWidth, drawHeight, this);
	}
}
