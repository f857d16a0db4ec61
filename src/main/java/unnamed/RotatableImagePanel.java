package unnamed;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/**
 * A component that draws an image with optional rotation, scaling, and flipping.
 *
 * <p>The component can display images using different fit modes:
 * default (fill the panel), center (no scaling), actual size, or stretch to fill.</p>
 */
public class RotatableImagePanel extends JComponent implements Accessible, Scrollable {

    // ===== Fit Modes =====
    /** Default fit mode: draws the image over the whole area inside the insets. */
    public static final int FIT_DEFAULT = 0;
    /** Center fit mode: centers the image without scaling. */
    public static final int FIT_CENTER = 1;
    /** Actual size fit mode: draws image at its natural size. */
    public static final int FIT_ACTUAL = 2;
    /** Stretch fit mode: stretches image to fill the entire panel. */
    public static final int FIT_STRETCH = 3;

    // ===== Toggle States =====
    /** Toggle off state. */
    public static final int TOGGLE_OFF = 0;
    /** Toggle on state. */
    public static final int TOGGLE_ON = 1;

    // ===== Rotation States =====
    /** No rotation (0 degrees). */
    public static final int ROTATION_0 = 0;
    /** Quarter turn clockwise (90 degrees). */
    public static final int ROTATION_90 = 1;
    /** Half turn (180 degrees). */
    public static final int ROTATION_180 = 2;
    /** Quarter turn counter-clockwise (270 degrees). */
    public static final int ROTATION_270 = 3;

    // ===== Component State =====
    private int fitMode = FIT_CENTER;
    private int rotation = ROTATION_0;
    private double scale = 1.0;
    private boolean horizontalFlip = false;
    private boolean verticalFlip = false;
    private ImageIcon icon;

    // Cached scaled image to avoid recreating on every paint
    private BufferedImage scaledImage;

    /** The Accessible context for this component. */
    public AccessibleContext accessibleContext = null;

    // ===== Constructors =====

    /**
     * Creates a new RotatableImagePanel with no image.
     */
    public RotatableImagePanel() {
        this(null);
    }

    /**
     * Creates a new RotatableImagePanel with the specified image.
     *
     * @param image the image to display, or null for no image
     */
    public RotatableImagePanel(Image image) {
        setOpaque(true);
        setDoubleBuffered(true);
        setImage(image);
    }

    // ===== Fit Mode Management =====

    /**
     * Sets the fit mode for displaying the image.
     *
     * @param mode one of {@link #FIT_DEFAULT}, {@link #FIT_CENTER},
     *             {@link #FIT_ACTUAL}, or {@link #FIT_STRETCH}
     * @throws IllegalArgumentException if mode is not one of the defined {@code FIT_*} constants
     */
    public final void setFitMode(int mode) {
        validateFitMode(mode);
        int oldMode = fitMode;
        fitMode = mode;
        firePropertyChange(strings[2], oldMode, mode);

        // Stretch mode also needs a layout pass
        if (mode == FIT_STRETCH) {
            revalidate();
        }

        repaint();
    }

    /**
     * Returns the current fit mode.
     *
     * @return the fit mode
     */
    public final int getFitMode() {
        return fitMode;
    }

    /**
     * Validates that the fit mode is one of the defined {@code FIT_*} constants.
     *
     * @param mode the fit mode to validate
     * @throws IllegalArgumentException if the mode is not valid
     */
    private final void validateFitMode(int mode) {
        if (mode != FIT_DEFAULT && mode != FIT_CENTER &&
            mode != FIT_ACTUAL && mode != FIT_STRETCH) {
            throw new IllegalArgumentException(strings[0]);
        }
    }

    // ===== Image Management =====

    /**
     * Sets the image to display.
     *
     * @param image the image to display, or null for no image
     */
    public final void setImage(Image image) {
        setIcon(image != null ? new ImageIcon(image) : null);
    }

    /**
     * Returns the current image being displayed.
     *
     * @return the image, or null if none is set
     */
    public final Image getImage() {
        return icon != null ? icon.getImage() : null;
    }

    /**
     * Sets the icon to display.
     *
     * <p>This method manages the image observer relationship:
     * removes the observer from the old icon and sets it on the new icon.
     * Resets the view when the icon changes.</p>
     *
     * @param icon the icon to display, or null for no icon
     */
    public final void setIcon(ImageIcon icon) {
        ImageIcon oldIcon = this.icon;
        this.icon = icon;

        if (oldIcon != icon) {
            // Update image observer
            if (oldIcon != null) {
                oldIcon.setImageObserver(null);
            }
            if (icon != null) {
                icon.setImageObserver(this);
            }

            // Reset view when icon changes
            resetView();
        }

        firePropertyChange(strings[5], oldIcon, icon);
        revalidate();
        repaint();
    }

    /**
     * Returns the current icon being displayed.
     *
     * @return the icon, or null if none is set
     */
    public final ImageIcon getIcon() {
        return icon;
    }

    // ===== Scale Management =====

    /**
     * Sets the scale factor for the image.
     *
     * <p>A scale of 1.0 displays the image at its natural size.
     * Values greater than 1.0 enlarge the image, values less than 1.0 shrink it.
     * The scaled image is cached to improve rendering performance.</p>
     *
     * @param scale the scale factor (must be non-negative)
     * @throws IllegalArgumentException if scale is negative
     */
    public final void setScale(double scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(strings[6]);
        }

        double oldScale = this.scale;
        this.scale = scale;
        firePropertyChange(strings[7], oldScale, scale);

        if (oldScale != scale) {
            // Clear cached scaled image if the old scale was different from 1.0
            if (oldScale != 1 && scaledImage != null) {
                scaledImage = null;
            }

            // Create new scaled image if scale is different from 1
            if (scale != 1) {
                scaledImage = createScaledImage();
            }

            revalidate();
            repaint();
        }
    }

    /**
     * Returns the current scale factor.
     *
     * @return the scale factor
     */
    public final double getScale() {
        return scale;
    }

    // ===== Rotation Management =====

    /**
     * Sets the rotation of the image.
     *
     * @param rotation one of {@link #ROTATION_0}, {@link #ROTATION_90},
     *                 {@link #ROTATION_180}, or {@link #ROTATION_270}
     * @throws IllegalArgumentException if rotation is not one of the defined {@code ROTATION_*} constants
     */
    public final void setRotation(int rotation) {
        if (rotation != ROTATION_0 && rotation != ROTATION_90 &&
            rotation != ROTATION_180 && rotation != ROTATION_270) {
            throw new IllegalArgumentException(strings[3]);
        }

        int oldRotation = this.rotation;
        this.rotation = rotation;
        firePropertyChange(strings[4], oldRotation, rotation);
        revalidate();
        repaint();
    }

    /**
     * Returns the current rotation.
     *
     * @return the rotation angle
     */
    public final int getRotation() {
        return rotation;
    }

    // ===== Flip Management =====

    /**
     * Sets whether the image is flipped horizontally.
     *
     * <p>Horizontal flipping is a mirror effect about the vertical axis.
     * This is independent of vertical flipping.</p>
     *
     * @param flip true to flip horizontally, false otherwise
     */
    public final void setHorizontalFlip(boolean flip) {
        boolean oldFlip = this.horizontalFlip;
        this.horizontalFlip = flip;
        firePropertyChange(strings[1], oldFlip, flip);
        repaint();
    }

    /**
     * Returns whether the image is flipped horizontally.
     *
     * @return true if horizontally flipped, false otherwise
     */
    public final boolean getHorizontalFlip() {
        return horizontalFlip;
    }

    /**
     * Sets whether the image is flipped vertically.
     *
     * <p>Vertical flipping is a mirror effect about the horizontal axis.
     * This is independent of horizontal flipping.</p>
     *
     * @param flip true to flip vertically, false otherwise
     */
    public final void setVerticalFlip(boolean flip) {
        boolean oldFlip = this.verticalFlip;
        this.verticalFlip = flip;
        firePropertyChange(strings[8], oldFlip, flip);
        repaint();
    }

    /**
     * Returns whether the image is flipped vertically.
     *
     * @return true if vertically flipped, false otherwise
     */
    public final boolean getVerticalFlip() {
        return verticalFlip;
    }

    // ===== Convenience Methods =====

    /**
     * Multiplies the current scale by the specified factor.
     *
     * @param factor the scale multiplier
     */
    public final void scaleBy(double factor) {
        setScale(getScale() * factor);
    }

    /**
     * Rotates the image by 90 degrees clockwise or counter-clockwise.
     *
     * @param clockwise true for clockwise, false for counter-clockwise
     */
    public final void rotateQuarterTurn(boolean clockwise) {
        int newRotation;
        switch (rotation) {
            case ROTATION_0:
                newRotation = clockwise ? ROTATION_90 : ROTATION_270;
                break;
            case ROTATION_90:
                newRotation = clockwise ? ROTATION_180 : ROTATION_0;
                break;
            case ROTATION_180:
                newRotation = clockwise ? ROTATION_270 : ROTATION_90;
                break;
            case ROTATION_270:
                newRotation = clockwise ? ROTATION_0 : ROTATION_180;
                break;
            default:
                newRotation = ROTATION_0;
        }
        setRotation(newRotation);
    }

    /**
     * Resets the view transformations to their default state:
     * scale 1.0, no rotation, no flipping.
     */
    public final void resetView() {
        setScale(1);
        setRotation(ROTATION_0);
        setHorizontalFlip(false);
        setVerticalFlip(false);
        revalidate();
        repaint();
    }

    // ===== Image Processing =====

    /**
     * Creates a scaled version of the current image for caching.
     *
     * <p>The image is scaled using the current scale factor into a
     * translucent image compatible with this component's graphics configuration.</p>
     *
     * @return the scaled image, or null if no image is available
     */
    private final BufferedImage createScaledImage() {
        Image i = getImage();
        if (i == null) {
            return null;
        }

        int width = i.getWidth(null);
        int height = i.getHeight(null);
        // an image takes at least one pixel each way
        int scaledWidth = Math.max(1, (int) (width * scale));
        int scaledHeight = Math.max(1, (int) (height * scale));

        // a panel not yet shown has no graphics configuration
        BufferedImage target = getGraphicsConfiguration() == null
                ? new BufferedImage(scaledWidth, scaledHeight, BufferedImage.TYPE_INT_ARGB)
                : getGraphicsConfiguration().createCompatibleImage(scaledWidth, scaledHeight, Transparency.TRANSLUCENT);

        // SRC composite copies the source pixels including alpha
        Graphics2D g2 = target.createGraphics();
        g2.setComposite(AlphaComposite.Src);
        g2.drawImage(i, 0, 0, scaledWidth, scaledHeight, null);
        return target;
    }

    /**
     * Returns the image to display, considering the cached scaled image.
     *
     * @return the scaled image if available, otherwise the original image
     */
    private final Image getDisplayImage() {
        return scaledImage != null ? scaledImage : getImage();
    }

    /**
     * Returns true if the image is quarter-turned (90 or 270 degrees).
     * Used to determine whether width and height should be swapped.
     *
     * @return true if rotation is 90 or 270 degrees
     */
    private final boolean isQuarterTurned() {
        return rotation == ROTATION_90 || rotation == ROTATION_270;
    }

    // ===== Size Calculations =====

    public final Dimension getPreferredSize() {
        Image image = getDisplayImage();

        Insets insets = getInsets();
        int w = 0;
        int h = 0;

        if (image != null) {
            w = image.getWidth(null);
            h = image.getHeight(null);

            // Swap width and height for quarter-turn rotations
            if (isQuarterTurned()) {
                int t = w;
                w = h;
                h = t;
            }
        }

        return new Dimension(
            w + insets.left + insets.right,
            h + insets.top + insets.bottom
        );
    }

    // ===== Painting =====

    /**
     * Paints the component.
     *
     * <p>This method handles all the rendering including transformations.
     * It fills the background if opaque, applies all transformations
     * (translation, rotation, flipping), and draws the image.</p>
     *
     * @param g the graphics context
     */
    public final void paintComponent(Graphics g) {
        // Create a copy of the Graphics context to avoid modifying the original
        g = g.create();
        try {
            // Fill background if opaque
            if (isOpaque()) {
                g.setColor(getBackground());
                g.fillRect(0, 0, getWidth(), getHeight());
            }

            // Set foreground color
            g.setColor(getForeground());

            // Get the image to display
            Image image = getDisplayImage();
            if (image == null) {
                return;
            }

            int w = image.getWidth(null);
            int h = image.getHeight(null);

            Insets insets = getInsets();
            int x = insets.left;
            int y = insets.top;

            // Calculate available width and height
            int ww = getWidth() - (insets.left + insets.right);
            int hh = getHeight() - (insets.top + insets.bottom);

            // Cast to Graphics2D for transformations
            Graphics2D g2 = (Graphics2D) g;

            // Adjust drawing area based on fit mode
            switch (fitMode) {
                case FIT_CENTER:
                    x += (ww - w) / 2;
                    y += (hh - h) / 2;
                    ww = w;
                    hh = h;
                    break;

                case FIT_ACTUAL:
                    ww = w;
                    hh = h;
                    break;

                case FIT_DEFAULT:
                    break;

                case FIT_STRETCH:
                    break;
            }

            // Translate to the drawing position
            g2.translate(x, y);

            // Swap dimensions for quarter-turn rotations in certain fit modes
            if (isQuarterTurned() && (fitMode == FIT_DEFAULT || fitMode == FIT_STRETCH)) {
                int t = ww;
                ww = hh;
                hh = t;
            }

            // Calculate rotation angle and translation offsets
            double royal = 0;
            int tx = 0;
            int ty = 0;

            switch (rotation) {
                case ROTATION_90:
                    royal = 0.5 * Math.PI;
                    tx = hh;
                    break;

                case ROTATION_180:
                    royal = Math.PI;
                    tx = ww;
                    ty = hh;
                    break;

                case ROTATION_270:
                    royal = 1.5 * Math.PI;
                    ty = ww;
                    break;

                case ROTATION_0:
                    break;
            }

            // Apply rotation
            if (royal != 0) {
                if (fitMode == FIT_CENTER) {
                    // Rotate around the center for center fit mode
                    g2.rotate(royal, ww / 2, hh / 2);
                } else {
                    // Translate then rotate for other modes
                    g2.translate(tx, ty);
                    g2.rotate(royal);
                }
            }

            // Apply flipping
            if (horizontalFlip && verticalFlip) {
                g2.scale(-1, -1);
                g2.translate(-ww, -hh);
            } else if (horizontalFlip) {
                g2.scale(-1, 1);
                g2.translate(-ww, 0);
            } else if (verticalFlip) {
                g2.scale(1, -1);
                g2.translate(0, -hh);
            }

            // Draw the image
            g2.drawImage(image, 0, 0, ww, hh, null);

        } finally {
            // Dispose the copied Graphics context
            g.dispose();
        }
    }

    // ===== Scrollable Implementation =====

    /**
     * Returns the size of the viewport to use when scrolling.
     *
     * <p>This method returns a size based on the preferred size of the component.</p>
     *
     * @return the preferred size as the scrollable viewport size
     */
    public final Dimension getPreferredScrollableViewportSize() {
        return getPreferredSize();
    }

    /**
     * Returns the amount to scroll when the user clicks on the scroll buttons
     * or presses the arrow keys.
     *
     * @param visibleRect the current visible rectangle
     * @param orientation the scroll orientation
     * @param direction the scroll direction
     * @return the unit increment amount (always 1)
     */
    public final int getScrollableUnitIncrement(Rectangle visibleRect,
                                                int orientation,
                                                int direction) {
        return 1;
    }

    /**
     * Returns the amount to scroll when the user scrolls one block.
     *
     * @param visibleRect the current visible rectangle
     * @param orientation the scroll orientation
     * @param direction the scroll direction
     * @return the block increment amount (10% of the visible dimension)
     */
    public final int getScrollableBlockIncrement(Rectangle visibleRect,
                                                 int orientation,
                                                 int direction) {
        if (orientation == SwingConstants.VERTICAL) {
            return visibleRect.height / 10;
        } else if (orientation == SwingConstants.HORIZONTAL) {
            return visibleRect.width / 10;
        } else {
            return 0;
        }
    }

    /**
     * Returns whether the viewport should track the component's width.
     *
     * <p>Returns true if the viewport is larger than the preferred width,
     * allowing the component to expand horizontally.</p>
     *
     * @return true if the viewport width should be tracked
     */
    public final boolean getScrollableTracksViewportWidth() {
        if (getParent() instanceof JViewport) {
            return ((JViewport)getParent()).getWidth() > getPreferredSize().width;
        }
        return false;
    }

    /**
     * Returns whether the viewport should track the component's height.
     *
     * <p>Returns true if the viewport is larger than the preferred height,
     * allowing the component to expand vertically.</p>
     *
     * @return true if the viewport height should be tracked
     */
    public final boolean getScrollableTracksViewportHeight() {
        if (getParent() instanceof JViewport) {
            return ((JViewport)getParent()).getHeight() > getPreferredSize().height;
        }
        return false;
    }

    // ===== Accessibility =====

    /**
     * Returns a parameter string representing the state of this component.
     * This is used for debugging and logging purposes.
     *
     * @return a parameter string for debugging
     */
    public final String paramString() {
        return super.paramString();
    }

    /**
     * Returns the AccessibleContext associated with this component.
     * The AccessibleContext is the mechanism by which assistive technologies
     * can gain access to information about this component.
     *
     * @return the AccessibleContext for this component
     */
    public final AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            accessibleContext = new AccessibleImagePanel(this);
        }
        return accessibleContext;
    }

    // ===== String Obfuscation =====
    private static String[] strings;

    static {
        String[] allIds = new String[9];
        {
            char[] buf = "".toCharArray();
            int pos = 0;
            for (int i = pos; buf.length > i;) {
                buf[i] = (char) (buf[i] ^ ((pos = i % 5) != 0
                    ? pos != 1
                        ? pos != 2
                            ? pos != 3
                                ? 118
                                : 8
                            : 48
                        : 81
                    : 42));
                pos = ++i;
            }
            allIds[0] = new String(buf).intern();
        }
        {
            char[] buf = "".toCharArray();
            int pos = 0;
            for (int i = pos; buf.length > i;) {
                buf[i] = (char) (buf[i] ^ ((pos = i % 5) != 0
                    ? pos != 1
                        ? pos != 2
                            ? pos != 3
                                ? 118
                                : 8
                            : 48
                        : 81
                    : 42));
                pos = ++i;
            }
            allIds[1] = new String(buf).intern();
        }
        {
            char[] buf = "".toCharArray();
            int pos = 0;
            for (int i = pos; buf.length > i;) {
                buf[i] = (char) (buf[i] ^ ((pos = i % 5) != 0
                    ? pos != 1
                        ? pos != 2
                            ? pos != 3
                                ? 118
                                : 8
                            : 48
                        : 81
                    : 42));
                pos = ++i;
            }
            allIds[2] = new String(buf).intern();
        }
        {
            char[] buf = "".toCharArray();
            int pos = 0;
            for (int i = pos; buf.length > i;) {
                buf[i] = (char) (buf[i] ^ ((pos = i % 5) != 0
                    ? pos != 1
                        ? pos != 2
                            ? pos != 3
                                ? 118
                                : 8
                            : 48
                        : 81
                    : 42));
                pos = ++i;
            }
            allIds[3] = new String(buf).intern();
        }
        {
            char[] buf = "".toCharArray();
            int pos = 0;
            for (int i = pos; buf.length > i;) {
                buf[i] = (char) (buf[i] ^ ((pos = i % 5) != 0
                    ? pos != 1
                        ? pos != 2
                            ? pos != 3
                                ? 118
                                : 8
                            : 48
                        : 81
                    : 42));
                pos = ++i;
            }
            allIds[4] = new String(buf).intern();
        }
        {
            char[] buf = "".toCharArray();
            int pos = 0;
            for (int i = pos; buf.length > i;) {
                buf[i] = (char) (buf[i] ^ ((pos = i % 5) != 0
                    ? pos != 1
                        ? pos != 2
                            ? pos != 3
                                ? 118
                                : 8
                            : 48
                        : 81
                    : 42));
                pos = ++i;
            }
            allIds[5] = new String(buf).intern();
        }
        {
            char[] buf = "".toCharArray();
            int pos = 0;
            for (int i = pos; buf.length > i;) {
                buf[i] = (char) (buf[i] ^ ((pos = i % 5) != 0
                    ? pos != 1
                        ? pos != 2
                            ? pos != 3
                                ? 118
                                : 8
                            : 48
                        : 81
                    : 42));
                pos = ++i;
            }
            allIds[6] = new String(buf).intern();
        }
        {
            char[] buf = "".toCharArray();
            int pos = 0;
            for (int i = pos; buf.length > i;) {
                buf[i] = (char) (buf[i] ^ ((pos = i % 5) != 0
                    ? pos != 1
                        ? pos != 2
                            ? pos != 3
                                ? 118
                                : 8
                            : 48
                        : 81
                    : 42));
                pos = ++i;
            }
            allIds[7] = new String(buf).intern();
        }
        {
            char[] buf = "".toCharArray();
            int pos = 0;
            for (int i = pos; buf.length > i;) {
                buf[i] = (char) (buf[i] ^ ((pos = i % 5) != 0
                    ? pos != 1
                        ? pos != 2
                            ? pos != 3
                                ? 118
                                : 8
                            : 48
                        : 81
                    : 42));
                pos = ++i;
            }
            allIds[8] = new String(buf).intern();
        }
        strings = allIds;
    }
}
