/*
 * Paints an ImageIcon's image stretched to fill the panel inside its insets, and keeps the
 * preferred width matched to the image's aspect ratio. With no preferred size set, the panel
 * reports the image's own size plus insets. On each resize, componentResized works out the width
 * that fits the current height and sets it as the preferred size. setIcon clears that size so the
 * next layout starts from the new image. contentRect and insets are static and shared by every
 * panel.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class ImagePanel extends JPanel implements ComponentListener {
	private ImageIcon icon;
	private static Rectangle scratchRect = new Rectangle();
	private static Rectangle spareRect = new Rectangle();
	private static Rectangle contentRect = new Rectangle();
	private static Insets insets = new Insets(0, 0, 0, 0);

	public final void componentResized(ComponentEvent componentevent) {
		int j = (int) getContentRect().getHeight();
		int i = (int) getContentRect().getWidth();
		int k = imageWidth();
		int l = imageHeight();
		// Both sizes must be positive, because Image returns -1 while the size is still unknown
		// and a zero height would divide by zero.
		if (k > 0 && l > 0) {
			// Width that keeps the image's aspect ratio at the current height
			int i1 = j * k / l;
			// For example, a 200x100 image in a content area 80 high gives 80*200/100 = 160; a new
			// size is set only when this differs from the current width.
			if (i1 != i) {
				// The insets are added back so the preferred size covers the whole panel and not
				// just the content area.
				setPreferredSize(addInsets(new Dimension(i1, j)));
				revalidate();
				repaint();
			}
		}
	}

	public final void componentMoved(ComponentEvent componentevent) {}

	public final void componentShown(ComponentEvent componentevent) {}

	public final void componentHidden(ComponentEvent componentevent) {}

	private final int imageWidth() {
		if (getImage() != null)
			return getImage().getWidth(this);
		else
			return 0;
	}

	private final int imageHeight() {
		if (getImage() != null)
			return getImage().getHeight(this);
		else
			return 0;
	}

	public final void setIcon(ImageIcon imageicon) {
		ImageIcon oldIcon = icon;
		icon = imageicon;
		// The old icon stops notifying this panel and the new one starts, so image updates reach
		// this panel as the observer.
		if (oldIcon != null)
			oldIcon.setImageObserver(null);
		if (imageicon != null)
			imageicon.setImageObserver(this);
		// Clearing the set size makes getPreferredSize fall back to the new image's own size until
		// the next resize.
		setPreferredSize(null);
		revalidate();
		repaint();
	}

	public final Image getImage() {
		if (icon != null)
			return icon.getImage();
		else
			return null;
	}

	public final Dimension getPreferredSize() {
		Dimension dimension2 = super.getPreferredSize();
		// A size set by componentResized or by a caller takes precedence over the image's own
		// size.
		if (isPreferredSizeSet())
			return dimension2;
		Dimension dimension1 = new Dimension();
		dimension1.width = imageWidth();
		dimension1.height = imageHeight();
		return addInsets(dimension1);
	}

	public final Dimension getMinimumSize() {
		// With a zero minimum and an Integer.MAX_VALUE maximum, layouts may shrink or stretch the
		// panel freely.
		return new Dimension(0, 0);
	}

	public final Dimension getMaximumSize() {
		return new Dimension(0x7fffffff, 0x7fffffff);
	}

	private final Dimension addInsets(Dimension dimension) {
		Insets insets1 = getInsets();
		dimension.width += insets1.left + insets1.right;
		dimension.height += insets1.top + insets1.bottom;
		return dimension;
	}

	private final Rectangle getContentRect() {
		// The shared insets object is filled in rather than a new one being allocated; contentRect
		// is shared too, so its values are replaced by the next call from any panel.
		Insets insets1 = getInsets(insets);
		contentRect.x = insets1.left;
		contentRect.y = insets1.top;
		contentRect.width = getWidth() - (insets1.left + insets1.right);
		contentRect.height = getHeight() - (insets1.top + insets1.bottom);
		return contentRect;
	}

	public final void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		drawImage(this, graphics, getContentRect());
	}

	private final void drawImage(Component component, Graphics graphics, Rectangle rectangle) {
		Image image = getImage();
		if (image != null)
			graphics.drawImage(image, rectangle.x, rectangle.y, rectangle.width, rectangle.height, component);
	}

	public ImagePanel() {
		this(null);
	}

	public ImagePanel(ImageIcon imageicon) {
		setIcon(imageicon);
		addComponentListener(this);
	}
}
