/*
 * Lays out every child of one fixed container along a single axis, like a box layout, and can
 * force each visible child's width, height or both to sizes from a SizeProvider. computeRequests
 * builds per-child SizeRequirements and their totals once and caches them. The size and alignment
 * queries read those totals, and layoutContainer turns them into child bounds with the tiled and
 * aligned position calculators of SizeRequirements. invalidateLayout clears the cache so the next
 * query rebuilds it, and the sizing, alignment, layout and invalidate calls first check that they
 * were given the container passed at construction.
 */
package unnamed;

import java.awt.AWTError;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.io.PrintStream;
import java.io.Serializable;

import javax.swing.Box;
import javax.swing.SizeRequirements;

public class AxisLayout implements LayoutManager2, Serializable {
    public static final int X_AXIS = 0;
    public static final int Y_AXIS = 1;
    /**
     * X_AXIS and Y_AXIS are absolute, while LINE_AXIS and PAGE_AXIS are resolved by resolveAxis
     * against the container's ComponentOrientation each time requests are computed or children are
     * placed.
     */
    public static final int LINE_AXIS = 2;
    public static final int PAGE_AXIS = 3;
    /**
     * When true, applySize puts the provider's width into the minimum, preferred and maximum
     * requests of each visible, non-filler child; adjustHeight does the same for height.
     */
    private boolean adjustWidth;
    private boolean adjustHeight;
    /**
     * Gives one fixed minimum, preferred and maximum Dimension, read once per computeRequests;
     * being transient, it is not part of the serialized form.
     */
    private transient SizeProvider sizeProvider;
    private int axis;
    private Container target;
    /**
     * Per-child requests indexed like the container's components; null marks the cache as stale
     * and makes computeRequests rebuild the arrays and both totals together.
     */
    private transient SizeRequirements[] childXRequests;
    private transient SizeRequirements[] childYRequests;
    /**
     * Combined requests: summed (tiled) along the resolved layout axis and aligned across it.
     */
    private transient SizeRequirements totalXRequest;
    private transient SizeRequirements totalYRequest;

    private transient PrintStream debugStream;
    private static String[] messages;
    static {
        String[] encodedNames = new String[4];
        char[] arr = "".toCharArray();
        for (int i = 0, sz = arr.length; i < sz; i++)
            arr[i] ^= "\060\177\060\066\045".toCharArray()[i % 5];
        encodedNames[0] = new String(arr).intern();
        arr = "".toCharArray();
        for (int i = 0, sz = arr.length; i < sz; i++)
            arr[i] ^= "\060\177\060\066\045".toCharArray()[i % 5];
        encodedNames[1] = new String(arr).intern();
        arr = "".toCharArray();
        for (int i = 0, sz = arr.length; i < sz; i++)
            arr[i] ^= "\060\177\060\066\045".toCharArray()[i % 5];
        encodedNames[2] = new String(arr).intern();
        arr = "".toCharArray();
        for (int i = 0, sz = arr.length; i < sz; i++)
            arr[i] ^= "\060\177\060\066\045".toCharArray()[i % 5];
        encodedNames[3] = new String(arr).intern();
        messages = encodedNames;
    }

    /**
     * Defaults to resizing children from the provider in both directions.
     */
    public AxisLayout(Container target, int axis) {
        this(target, axis, true, true);
    }

    public AxisLayout(Container target, int axis, boolean adjustWidth,
                      boolean adjustHeight) {

        // Any axis value other than the four constants is rejected with an AWTError.
        if ((axis != X_AXIS) && (axis != Y_AXIS) &&
                (axis != LINE_AXIS) && (axis != PAGE_AXIS)) {
            throw new AWTError(messages[0]);
        }
        this.axis = axis;
        this.target = target;
        this.adjustWidth = adjustWidth;
        this.adjustHeight = adjustHeight;

        this.sizeProvider = new ComponentSizeCalculator(this);
    }

    /**
     * Dropping the cached requests makes the next size, alignment or layout call rebuild them from
     * the container's current children.
     */
    public final synchronized void invalidateLayout(Container target) {
        checkContainer(target);
        childXRequests = null;
        childYRequests = null;
        totalXRequest = null;
        totalYRequest = null;
    }

    /**
     * Children are read from the target on every recompute, so add and remove notifications need
     * no bookkeeping here.
     */
    public final void addLayoutComponent(String name, Component comp) {
    }

    public final void removeLayoutComponent(Component comp) {
    }

    public final void addLayoutComponent(Component comp, Object constraints) {
    }

    public final Dimension preferredLayoutSize(Container target) {
        Dimension size;
        // Only the cached totals are read under the lock; the insets are added outside it.
        synchronized (this) {
            checkContainer(target);
            computeRequests();
            size = new Dimension(totalXRequest.preferred,
                    totalYRequest.preferred);
        }

        Insets insets = target.getInsets();
        size.width = (int) Math.min((long) size.width + (long) insets.left
                + insets.right, Integer.MAX_VALUE);
        size.height = (int) Math.min((long) size.height + (long) insets.top
                + insets.bottom, Integer.MAX_VALUE);
        return size;
    }

    public final Dimension minimumLayoutSize(Container target) {
        Dimension size;
        synchronized (this) {
            checkContainer(target);
            computeRequests();
            size = new Dimension(totalXRequest.minimum, totalYRequest.minimum);
        }

        Insets insets = target.getInsets();
        size.width = (int) Math.min((long) size.width + (long) insets.left
                + insets.right, Integer.MAX_VALUE);
        size.height = (int) Math.min((long) size.height + (long) insets.top
                + insets.bottom, Integer.MAX_VALUE);
        return size;
    }

    public final Dimension maximumLayoutSize(Container target) {
        Dimension size;
        synchronized (this) {
            checkContainer(target);
            computeRequests();
            size = new Dimension(totalXRequest.maximum, totalYRequest.maximum);
        }

        Insets insets = target.getInsets();
        // The sum is done in long and clamped, so a child maximum of Integer.MAX_VALUE plus insets
        // of 5 stays at Integer.MAX_VALUE instead of wrapping negative.
        size.width = (int) Math.min((long) size.width + (long) insets.left
                + insets.right, Integer.MAX_VALUE);
        size.height = (int) Math.min((long) size.height + (long) insets.top
                + insets.bottom, Integer.MAX_VALUE);
        return size;
    }

    /**
     * Returns the alignment of the total that computeRequests built for the horizontal direction.
     */
    public final synchronized float getLayoutAlignmentX(Container target) {
        checkContainer(target);
        computeRequests();
        return totalXRequest.alignment;
    }

    public final synchronized float getLayoutAlignmentY(Container target) {
        checkContainer(target);
        computeRequests();
        return totalYRequest.alignment;
    }

    public final void layoutContainer(Container target) {
        checkContainer(target);
        int nChildren = target.getComponentCount();
        int[] xOffsets = new int[nChildren];
        int[] xSpans = new int[nChildren];
        int[] yOffsets = new int[nChildren];
        int[] ySpans = new int[nChildren];
        Dimension alloc = target.getSize();
        Insets in = target.getInsets();
        // Children share only the area inside the insets; the offsets computed below are relative
        // to it, and in.left and in.top are added back when bounds are set.
        alloc.width -= in.left + in.right;
        alloc.height -= in.top + in.bottom;
        ComponentOrientation o = target.getComponentOrientation();
        // For a LINE_AXIS layout in a horizontal orientation torg is X_AXIS, so children are tiled
        // across the width and aligned within the height.
        int torg = resolveAxis(axis, o);
        boolean ltr = ((torg == axis) ? true : o.isLeftToRight());
        synchronized (this) {
            // Cached requests are reused if present, so they line up index by index with the
            // children read above only if invalidateLayout ran after any child change.
            computeRequests();

            // determine the child placements
            if (torg == X_AXIS) {
                // Tiled placement puts children one after another, sizing each span between its
                // minimum and maximum to fill alloc.width; aligned placement positions each child
                // across the height by its alignment.
                SizeRequirements.calculateTiledPositions(alloc.width,
                        totalXRequest, childXRequests, xOffsets, xSpans);
                SizeRequirements.calculateAlignedPositions(alloc.height,
                        totalYRequest, childYRequests, yOffsets, ySpans);
            } else {
                SizeRequirements.calculateAlignedPositions(alloc.width,
                        totalXRequest, childXRequests, xOffsets, xSpans);
                SizeRequirements.calculateTiledPositions(alloc.height,
                        totalYRequest, childYRequests, yOffsets, ySpans);
            }
        }

        // tell the components what to do.
        for (int i = 0; i < nChildren; i++) {
            Component c = target.getComponent(i);

            // The inset is added in long and clamped to Integer.MAX_VALUE so a large offset cannot
            // wrap negative.
            int minx = (int) Math.min((long) in.left + (long) xOffsets[i],
                    (long) Integer.MAX_VALUE);
            int miny = (int) Math.min((long) in.top + (long) yOffsets[i],
                    (long) Integer.MAX_VALUE);
            c.setBounds(minx, miny, xSpans[i], ySpans[i]);
        }
        // Diagnostic output appears only when a debug stream is set: each child is printed, then
        // its two cached requests prefixed by messages[1] and messages[2].
        if (debugStream != null) {
            // dump debugging information
            for (int i = 0; i < nChildren; i++) {
                Component c = target.getComponent(i);
                debugStream.println(c.toString());
                debugStream.println(new StringBuffer(messages[1])
                        .append(childXRequests[i]).toString());
                debugStream.println(new StringBuffer(messages[2])
                        .append(childYRequests[i]).toString());
            }
        }
    }

    /**
     * Ensures that the layout is only used by its own target container.
     */
    public final void checkContainer(Container target) {
        // The check compares by identity, so asking about any container other than the one given
        // at construction throws AWTError.
        if (this.target != target) {
            throw new AWTError(messages[3]);
        }
    }

    /**
     * Adjust the size to match the size requirement.
     *
     * @param c
     *            the component
     * @param dim
     *            the size to adjust
     * @param requirement
     *            the requirement
     */
    private final void applySize(final Component c, final Dimension dim,
                           final Dimension requirement) {
        // Hidden children, null and Box.Filler spacers keep their own sizes, so struts and glue
        // are not stretched to the provider's size.
        if (isVisibleChild(c)) {
            if (adjustWidth) {
                dim.width = requirement.width;
            }
            if (adjustHeight) {
                dim.height = requirement.height;
            }
        }
    }

    public boolean isVisibleChild(Component c) {
        return c != null && c.isVisible() && !(c instanceof Box.Filler);
    }

    /**
     * Recomputes the arrays of SizeRequirements if needed.
     */
    public final void computeRequests() {
        if ((childXRequests != null) && (childYRequests != null)) {
            // nothing to recompute
            return;
        }

        int n = target.getComponentCount();
        childXRequests = new SizeRequirements[n];
        childYRequests = new SizeRequirements[n];
        // Read once per recompute, so every visible child gets the same provider sizes.
        Dimension min = sizeProvider.minimumSize();
        Dimension pref = sizeProvider.preferredSize();
        Dimension max = sizeProvider.maximumSize();
        for (int i = 0; i < n; i++) {
            Component c = target.getComponent(i);
            // Hidden children get zero minimum, preferred and maximum, so they take no space but
            // keep their index in the arrays.
            if (!c.isVisible()) {
                childXRequests[i] = new SizeRequirements(0, 0, 0, c
                        .getAlignmentX());
                childYRequests[i] = new SizeRequirements(0, 0, 0, c
                        .getAlignmentY());
            } else {
                Dimension cmin = c.getMinimumSize();
                Dimension cpref = c.getPreferredSize();
                Dimension cmax = c.getMaximumSize();

                // Example: with adjustWidth true and adjustHeight false, a child preferring 40x20
                // under a provider preferring 100x30 requests 100x20.
                applySize(c, cmin, min);
                applySize(c, cpref, pref);
                applySize(c, cmax, max);

                childXRequests[i] = new SizeRequirements(cmin.width,
                        cpref.width, cmax.width, c.getAlignmentX());
                childYRequests[i] = new SizeRequirements(cmin.height,
                        cpref.height, cmax.height, c.getAlignmentY());
            }
        }
        // Totals use the same absolute axis as layoutContainer: summed along it and aligned across
        // it.
        int torg = resolveAxis(axis, target.getComponentOrientation());
        if (torg == X_AXIS) {
            totalXRequest = SizeRequirements
                    .getTiledSizeRequirements(childXRequests);
            totalYRequest = SizeRequirements
                    .getAlignedSizeRequirements(childYRequests);
        } else {
            totalXRequest = SizeRequirements
                    .getAlignedSizeRequirements(childXRequests);
            totalYRequest = SizeRequirements
                    .getTiledSizeRequirements(childYRequests);
        }
    }

    /**
     * LINE_AXIS maps to X_AXIS and PAGE_AXIS to Y_AXIS for horizontal orientations and the reverse
     * otherwise; X_AXIS and Y_AXIS pass through unchanged.
     */
    private final int resolveAxis(int axis, ComponentOrientation o) {
        int absoluteAxis;
        if (axis == LINE_AXIS) {
            absoluteAxis = o.isHorizontal() ? X_AXIS : Y_AXIS;
        } else if (axis == PAGE_AXIS) {
            absoluteAxis = o.isHorizontal() ? Y_AXIS : X_AXIS;
        } else {
            absoluteAxis = axis;
        }
        return absoluteAxis;
    }

    /**
     * Static accessor for the container this layout was built for.
     */
    public static Container getTarget(AxisLayout layout) {
        return layout.target;
    }
}
