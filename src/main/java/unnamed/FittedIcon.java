/*
 * An icon that fills its component: it scales an image to fit inside the component's insets,
 * keeping the aspect ratio and centring it, then paints an optional overlay icon in the
 * bottom-right corner. The size it reports is zero, so it takes the component's own size when it
 * paints.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class FittedIcon implements Icon {
    private ImageIcon image;
    private Icon overlay;
    private Insets padding = new Insets(0, 0, 0, 0);

    public final void paintIcon(Component comp, Graphics g, int xpos, int ypos) {
        if (image == null && overlay == null)
            return;

        Insets i;

        i = padding;

        // For a JComponent, getInsets(Insets) may fill the shared padding object, so each paint
        // reuses one Insets instance.
        if ((comp instanceof JComponent)) {
            i = ((JComponent) comp).getInsets(i);
        } else {
            if ((comp instanceof Container))
                i = ((Container) comp).getInsets();
            else {
                // A plain Component has no insets, so the padding is zeroed and the whole area is
                // used.
                i.left = i.right = i.top = i.bottom = 0;
            }
        }

        int cw = comp.getWidth();
        int ch = comp.getHeight();
        int cx = i.left;
        int cy = i.top;
        int iw = cw - (i.left + i.right);
        int ih = ch - (i.top + i.bottom);
        int imgw = (image == null) ? 0 : image.getIconWidth();
        int imgh = (image == null) ? 0 : image.getIconHeight();

        // With no inner area, nothing is painted, not even the overlay.
        if ((iw <= 0) || (ih <= 0))
            return;
        if ((imgw <= 0) || (imgh <= 0)) {
            // No image to fit: only the overlay is painted.
        } else if ((imgw < iw) && (imgh < ih)) {
            int x = cx + (iw - imgw) / 2;
            int y = cy + (ih - imgh) / 2;
            g.drawImage(image.getImage(), x, y, imgw, imgh, comp);
        } else {
            // Both dimensions are divided by the larger ratio. For example, a 400x100 image in a
            // 200x200 area gives ratios 2 and 0.5, so it is drawn at 200x50 with y offset 75.
            float iratio = 1.0F * imgw / iw;
            float iratioc = 1.0F * imgh / ih;

            if (iratio > iratioc) {
                int w = (int) (imgw / iratio);
                int h = (int) (imgh / iratio);
                int x = cx + (iw - w) / 2;
                int y = cy + (ih - h) / 2;

                g.drawImage(image.getImage(), x, y, w, h, comp);
            } else if (iratio < iratioc) {
                int w = (int) (imgw / iratioc);
                int h = (int) (imgh / iratioc);
                int x = cx + (iw - w) / 2;
                int y = cy + (ih - h) / 2;

                g.drawImage(image.getImage(), x, y, w, h, comp);
            } else {
                g.drawImage(image.getImage(), cx, cy, iw, ih, comp);
            }
        }

        if (overlay != null) {
            // The overlay's corner sits at the inner area's bottom-right corner, so it may overlap
            // the image.
            int x = cx + iw - overlay.getIconWidth();
            int y = cy + ih - overlay.getIconHeight();

            overlay.paintIcon(comp, g, x, y);
        }
    }

    public final int getIconWidth() {
        return 0;
    }

    public final int getIconHeight() {
        return 0;
    }

    public FittedIcon(ImageIcon image, Icon overlay) {
        this.image = image;
        this.overlay = overlay;
    }
}
