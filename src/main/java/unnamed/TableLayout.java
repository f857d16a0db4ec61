/*
 * Lays out a container's children on a fixed grid of rows and columns, placing each child by a
 * GridSpec constraint that gives its origin cell, its span, a sizing mode and optional
 * SizeProviders. Sizing takes two passes. measureCells turns preferred sizes into per-column
 * widths, per-row heights and the total layoutSize. computeOffsets, used only by layoutContainer,
 * then spreads any spare parent space by the row and column weights and turns widths plus spacings
 * into cumulative offsets. layoutContainer sets each child's bounds inside its spanned cells,
 * mirrored for right-to-left orientation, and every pass runs under the container's tree lock.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TableLayout implements LayoutManager2, java.io.Serializable {
    /**
     * Maps each added component to its GridSpec; it is filled only through
     * addLayoutComponent(Component, Object), and both measureCells and layoutContainer look every
     * child up here.
     */
    private Map constraints;
    private int rowCount;
    private int columnCount;
    /**
     * Gaps between neighbouring columns, so the length is always columnCount - 1 (zero for a
     * single column); columnSpacing[i] sits after column i.
     */
    private int[] columnSpacing;
    private int[] rowSpacing;
    /**
     * Share of spare parent height each row receives, each kept in the range 0 to 1 by
     * setRowWeight; they need not sum to 1, so a sum above 1 makes rows outgrow the parent.
     */
    private double[] rowWeights; // Find a better name (for weights and spacing)
    private double[] columnWeights;

    /**
     * Per-pass measurements rebuilt by measureCells and computeOffsets on every call; they are
     * transient because they are not meaningful outside one pass.
     */
    private transient int[][] cellWidths;
    private transient int[][] cellHeights;
    private transient int[] columnOffsets;
    private transient int[] rowOffsets;
    private transient int[] columnWidths;
    private transient int[] rowHeights;
    /**
     * Total preferred size including spacing and insets; it is overwritten in place by every
     * measureCells call, so callers only ever get copies of it.
     */
    private Dimension layoutSize = new Dimension();

    public TableLayout(int rowCount, int columnCount) {
        if (rowCount < 1 || columnCount < 1) {
            throw new IllegalArgumentException(message(4));
        }

        setRowCount(rowCount);
        setColumnCount(columnCount);
        constraints = new HashMap();
    }

    /**
     * All gaps start at the same value; with a single row or column the matching spacing array is
     * empty, so its fill has no effect.
     */
    public TableLayout(int rowCount, int columnCount, int colSpacing, int rowSpacing) {
        if (rowCount < 1 || columnCount < 1) {
            throw new IllegalArgumentException(message(4));
        }
        if (colSpacing < 0 || rowSpacing < 0) {
            throw new IllegalArgumentException(message(5));
        }

        setRowCount(rowCount);
        setColumnCount(columnCount);
        constraints = new HashMap();

        if (colSpacing > 0) {
            Arrays.fill(columnSpacing, colSpacing);
        }
        if (rowSpacing > 0) {
            Arrays.fill(this.rowSpacing, rowSpacing);
        }
    }

    public final int getRowCount() {
        return rowCount;
    }

    /**
     * Resizing keeps the existing weights and gaps by prefix. For example, going from 3 to 5 rows
     * copies the 3 old weights and leaves the 2 new ones at 0, and the gap array grows from length
     * 2 to 4 with zeros at the end.
     */
    public final void setRowCount(int rowCount) {
        if (rowCount < 1) {
            throw new IllegalArgumentException(message(8));
        }

        int oldRowCount = this.rowCount;
        this.rowCount = rowCount;

        // On first use from a constructor the array is null; the length check below then matches,
        // so no copy is made.
        if (rowWeights == null) {
            rowWeights = new double[rowCount];
        }
        if (rowWeights.length != rowCount) {
            double[] tmp = new double[rowCount];
            System.arraycopy(rowWeights, 0, tmp, 0, Math.min(rowWeights.length, rowCount));
            rowWeights = tmp;
        }

        if (rowCount > 1) {
            if (rowSpacing == null) {
                rowSpacing = new int[rowCount - 1];
            }
            if (rowSpacing.length != rowCount - 1) {
                int[] tmp = new int[rowCount - 1];
                System.arraycopy(rowSpacing, 0, tmp, 0, Math.min(rowSpacing.length, rowCount - 1));
                rowSpacing = tmp;
            }
        } else {
            // A single row has no gaps, and an empty array keeps the loops over rowSpacing in
            // computeOffsets and measureCells from running.
            rowSpacing = new int[0]; // we don't need to alloc memory
        }
    }

    public final int getColumnCount() {
        return columnCount;
    }

    public final void setColumnCount(int columnCount) {
        if (columnCount < 1) {
            throw new IllegalArgumentException(message(0));
        }

        int oldColumnCount = this.columnCount;
        this.columnCount = columnCount;

        if (columnWeights == null) {
            columnWeights = new double[columnCount];
        }
        if (columnWeights.length != columnCount) {
            double[] tmp = new double[columnCount];
            System.arraycopy(columnWeights, 0, tmp, 0, Math.min(columnWeights.length, columnCount));
            columnWeights = tmp;
        }

        if (columnCount > 1) {
            if (columnSpacing == null) {
                columnSpacing = new int[columnCount - 1];
            }
            if (columnSpacing.length != columnCount - 1) {
                int[] tmp = new int[columnCount - 1];
                System.arraycopy(columnSpacing, 0, tmp, 0, Math.min(columnSpacing.length, columnCount - 1));
                columnSpacing = tmp;
            }
        } else {
            columnSpacing = new int[0]; // we don't need to alloc memory
        }
    }

    /**
     * Only the range is checked; an index outside 0 to rowCount - 1 fails with the array's own
     * IndexOutOfBoundsException.
     */
    public final void setRowWeight(int rowIndex, double weight) {
        if (weight < 0 || weight > 1) {
            throw new IllegalArgumentException(message(7));
        }
        rowWeights[rowIndex] = weight;
    }

    public final double getRowWeight(int rowIndex) {
        return rowWeights[rowIndex];
    }

    public final void setColumnWeight(int columnIndex, double weight) {
        if (weight < 0 || weight > 1) {
            throw new IllegalArgumentException(message(7));
        }
        columnWeights[columnIndex] = weight;
    }

    public final double getColumnWeight(int columnIndex) {
        return columnWeights[columnIndex];
    }

    /**
     * spaceIndex selects the gap after column spaceIndex, so valid indexes run from 0 to
     * columnCount - 2.
     */
    public final void setColumnSpacing(int spaceIndex, int spaceValue) {
        if (spaceValue < 0) {
            throw new IllegalArgumentException(message(6));
        }
        columnSpacing[spaceIndex] = spaceValue;
    }

    public final int getColumnSpacing(int spaceIndex) {
        return columnSpacing[spaceIndex];
    }

    public final void setRowSpacing(int spaceIndex, int spaceValue) {
        if (spaceValue < 0) {
            throw new IllegalArgumentException(message(6));
        }
        rowSpacing[spaceIndex] = spaceValue;
    }

    public final int getRowSpacing(int spaceIndex) {
        return rowSpacing[spaceIndex];
    }

    //<editor-fold defaultstate="collapsed" desc="LayoutManager2 implementation">
    public final void addLayoutComponent(String name, Component comp) {
    }

    /**
     * Only the origin is validated here; a span reaching past the grid is accepted and later
     * clipped to the last row or column in layoutContainer.
     */
    public final void addLayoutComponent(Component comp, Object constraints) {
        if (!(constraints instanceof GridSpec)) {
            throw new IllegalArgumentException(message(1));
        }
        GridSpec c = (GridSpec) constraints;
        int originX = c.getOriginX();
        int originY = c.getOriginY();

        if (originX < 0 || originX >= getColumnCount()) {
            throw new IndexOutOfBoundsException(message(3) + (getColumnCount() - 1));
        }
        if (originY < 0 || originY >= getRowCount()) {
            throw new IndexOutOfBoundsException(message(2) + (getRowCount() - 1));
        }
        // A null component passes validation but is not stored.
        if (comp != null) {
            this.constraints.put(comp, constraints);
        }
    }

    public final void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    /**
     * Preferred, minimum and maximum sizes are all the same measured size, so a parent can neither
     * shrink nor stretch this layout through those hints.
     */
    public final Dimension preferredLayoutSize(Container parent) {
        synchronized (parent.getTreeLock()) {
            return computePreferredSize(parent);
        }
    }

    public final Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public final Dimension maximumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public final float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public final float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    public final void invalidateLayout(Container target) {
    }

    /**
     * Each child gets the box of its spanned cells minus the trailing gap, then is shrunk to its
     * preferred width and/or height according to its mode and shifted by its alignment inside that
     * box.
     */
    public final void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            boolean ltr = parent.getComponentOrientation().isLeftToRight();
            Insets insets = parent.getInsets();
            int parentWidth = parent.getWidth();
            int parentHeight = parent.getHeight();

            // Must run before the loop, because the offsets depend on the parent's current size
            // and are rebuilt on each call.
            computeOffsets(parent); // column and row offsets for the current container size

            int count = parent.getComponentCount();
            for (int i = 0; i < count; i++) {
                Component comp = parent.getComponent(i);
                Dimension prefSize = comp.getPreferredSize();
                float alx = comp.getAlignmentX();
                float aly = comp.getAlignmentY();
                GridSpec c = (GridSpec) constraints.get(comp);
                int originX = c.getOriginX();
                int originY = c.getOriginY();
                int griddedWidth = c.getCellWidth();
                int griddedHeight = c.getCellHeight();
                Marker mode = c.getMode();

                // Some sanity checks for positions
                griddedWidth = Math.min(columnCount, originX + griddedWidth);
                // These hold the exclusive end column and row of the span, clipped to the grid.
                // For example, origin 2 with span 3 in a 4-column grid gives end 4, not 5.
                griddedHeight = Math.min(rowCount, originY + griddedHeight);

                // columnOffsets[end] includes the gap that follows column end - 1 whenever end <
                // columnCount, so that gap is removed. For example, widths [50, 80] with gap 10
                // give offsets [0, 60, 140]; one column at origin 0 gets 60 - 0 - 10 = 50, while
                // spanning both gets 140, since end 2 has no gap entry.
                int availableWidth = columnOffsets[griddedWidth] - columnOffsets[originX];
                if (griddedWidth - 1 >= 0 && griddedWidth - 1 < columnSpacing.length) {
                    availableWidth -= columnSpacing[griddedWidth - 1];
                }
                int availableHeight = rowOffsets[griddedHeight] - rowOffsets[originY];
                if (griddedHeight - 1 >= 0 && griddedHeight - 1 < rowSpacing.length) {
                    availableHeight -= rowSpacing[griddedHeight - 1];
                }

                // By default the child fills its box. KIND_FIRST uses the preferred width and
                // height, KIND_SECOND the preferred height with full width, and KIND_THIRD the
                // preferred width with full height.
                int minWidth = availableWidth;
                int minHeight = availableHeight;
                if (mode == Marker.KIND_FIRST) {
                    minWidth = prefSize.width;
                    minHeight = prefSize.height;
                } else if (mode == Marker.KIND_SECOND) {
                    minHeight = prefSize.height;
                } else if (mode == Marker.KIND_THIRD) {
                    minWidth = prefSize.width;
                }

                // Slack is placed by alignment. For example, alx 0.5, box width 50 and preferred
                // width 30 start the child 10 pixels into its box.
                if (ltr) {
                    comp.setBounds(columnOffsets[originX] + insets.left + (int) (alx * (availableWidth - minWidth)),
                            rowOffsets[originY] + insets.top + (int) (aly * (availableHeight - minHeight)),
                            minWidth, minHeight);
                } else {
                    // Mirrors the box from the right edge and uses 1 - alx, so a child aligned to
                    // the leading edge sits at the right in right-to-left containers.
                    comp.setBounds(parentWidth - insets.right - columnOffsets[originX] - availableWidth + (int) ((1 - alx) * (availableWidth - minWidth)),
                            rowOffsets[originY] + insets.top + (int) (aly * (availableHeight - minHeight)),
                            minWidth, minHeight);
                }
            }
        }
    }
    //</editor-fold>

    /** Calculate layout size and columnWidths */
    private final void measureCells(final Container parent) {
        Set sizeCaches = new HashSet();
        // Size caching for SizeProviders
        Map cache = new HashMap();

        // Only children spanning exactly one column or row write a cell size; spanning children
        // add nothing, and a later child with the same origin overwrites an earlier one.
        cellWidths = new int[rowCount][columnCount];
        cellHeights = new int[rowCount][columnCount];

        for (int i = 0, j = parent.getComponentCount(); i < j; i++) {
            Component comp = parent.getComponent(i);
            GridSpec c = (GridSpec) constraints.get(comp);
            int originX = c.getOriginX();
            int originY = c.getOriginY();
            int griddedWidth = c.getCellWidth();
            int griddedHeight = c.getCellHeight();
            Marker mode = c.getMode();
            SizeProvider primary = c.getPrimary();
            SizeProvider secondary = c.getSecondary();
            Dimension size = comp.getPreferredSize();

            // The primary provider can only raise the width and the secondary only the height.
            // Each provider's size is cached for this pass, so its preferredSize() is asked at
            // most once unless it returns null.
            if (primary != null) {
                sizeCaches.add(primary);
                Dimension cached = (Dimension) cache.get(primary);
                if (cached == null) {
                    cached = primary.preferredSize();
                    cache.put(primary, cached);
                }
                if (cached != null) {
                    size.width = Math.max(size.width, cached.width);
                }
            }
            if (secondary != null) {
                sizeCaches.add(secondary);
                Dimension cached = (Dimension) cache.get(secondary);
                if (cached == null) {
                    cached = secondary.preferredSize();
                    cache.put(secondary, cached);
                }
                if (cached != null) {
                    size.height = Math.max(size.height, cached.height);
                }
            }

            if (griddedWidth == 1) {
                cellWidths[originY][originX] = size.width;
            }
            if (griddedHeight == 1) {
                cellHeights[originY][originX] = size.height;
            }
        }
        // calculate max widths of columns
        columnWidths = new int[columnCount];
        rowHeights = new int[rowCount];
        // A column is as wide as its widest single-column cell, and a row as tall as its tallest
        // single-row cell; empty rows and columns come out as 0.
        for (int i = 0; i < columnCount; i++) {
            for (int j = 0; j < rowCount; j++) {
                columnWidths[i] = Math.max(columnWidths[i], cellWidths[j][i]);
            }
        }
        for (int j = 0; j < rowCount; j++) {
            for (int i = 0; i < columnCount; i++) {
                rowHeights[j] = Math.max(rowHeights[j], cellHeights[j][i]);
            }
        }

        // layoutSize is reset before summing so repeated passes don't accumulate. Its total is
        // widths plus all gaps plus insets, matching the space layoutContainer needs.
        Dimension size = layoutSize;
        size.width = size.height = 0;
        for (int i = 0; i < columnWidths.length; i++) {
            size.width += columnWidths[i];
        }
        for (int i = 0; i < rowHeights.length; i++) {
            size.height += rowHeights[i];
        }
        for (int i = 0; i < columnSpacing.length; i++) {
            size.width += columnSpacing[i];
        }
        for (int i = 0; i < rowSpacing.length; i++) {
            size.height += rowSpacing[i];
        }

        Insets insets = parent.getInsets();
        size.width += insets.left + insets.right;
        size.height += insets.top + insets.bottom;
    }

    /**
     * Spare space is the parent size minus layoutSize, which already counts the insets, so only
     * the true surplus is handed out by weight.
     */
    private final void computeOffsets(final Container parent) {
        measureCells(parent);
        Dimension psize = parent.getSize();
        Insets insets = parent.getInsets();
        columnOffsets = new int[columnCount + 1];
        rowOffsets = new int[rowCount + 1];

        // Enlarge columns/rows
        int availableWidth = psize.width - layoutSize.width;
        int availableHeight = psize.height - layoutSize.height;
        if (availableWidth > 0) {
            for (int i = 0; i < columnCount; i++) {
                // The compound assignment truncates the double product to int. For example, 160
                // spare pixels with weights [0.25, 0.75] turn widths [50, 80] into [90, 200].
                columnWidths[i] += availableWidth * columnWeights[i];
            }
        }
        if (availableHeight > 0) {
            for (int j = 0; j < rowCount; j++) {
                rowHeights[j] += availableHeight * rowWeights[j];
            }
        }

        // offsets[k] is where column k starts, relative to the left inset, and each step adds the
        // previous width plus the gap after it.
        for (int i = 1; i < columnCount; i++) {
            columnOffsets[i] = columnOffsets[i - 1] + columnWidths[i - 1] + columnSpacing[i - 1];
        }
        // The closing entry marks the end of the last column and adds no gap, because none follows
        // the last column.
        columnOffsets[columnCount] = columnOffsets[columnCount - 1] + columnWidths[columnCount - 1];

        for (int j = 1; j < rowCount; j++) {
            rowOffsets[j] = rowOffsets[j - 1] + rowHeights[j - 1] + rowSpacing[j - 1];
        }
        rowOffsets[rowCount] = rowOffsets[rowCount - 1] + rowHeights[rowCount - 1];
    }

    /**
     * Returns a fresh Dimension because layoutSize is reused and rewritten on every measurement.
     */
    private final Dimension computePreferredSize(Container parent) {
        measureCells(parent);
        return new Dimension(layoutSize.width, layoutSize.height);
    }

    /**
     * Filled once when the class loads: each entry of clist is XOR-ed character by character with
     * the repeating five-value key and interned into the same index of messages.
     */
    private static String[] messages = new String[9];
    static { // decode messages
        String[] clist = new String[]{"", "", "", "", "", "", "", "", ""};
        char[] key = {125, 34, 46, 23, 76};
        for (int i = 0; i < clist.length; ++i) {
            char[] chars = clist[i].toCharArray();
            int len = chars.length;
            for (int j = 0; j < len; ++j) {
                chars[j] ^= key[j % 5];
            }
            messages[i] = new String(chars).intern();
        }
    }

    /**
     * Valid indexes are 0 to 8, the size of messages; callers use fixed indexes for each kind of
     * argument error.
     */
    private static String message(int index) {
        return messages[index];
    }
}
