package unnamed;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * The image of a ThumbnailPanel's header: a label that keeps at least the
 * room of a thumbnail, so that the header does not change its size with
 * the image.
 */
public class ImageLabel extends JLabel {

	public final ThumbnailPanel owner;

	public ImageLabel(ThumbnailPanel owner) {
		this.owner = owner;
	}

	public final Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		Dimension thumbnail = ThumbnailPanel.getThumbnailSize();
		return new Dimension(Math.max(size.width, thumbnail.width), Math.max(size.height, thumbnail.height));
	}

	public final Dimension getMinimumSize() {
		return getPreferredSize();
	}
}
