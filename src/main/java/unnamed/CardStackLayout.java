/*
 * Lays out an Accordion host as a vertical stack of header rows, each followed by its content
 * component. Every call reads its sizing from the host: the item count, headers, components, a
 * header size from computeMaxPreferredSize, the gap and the selection state. In single-selection
 * mode the size methods reserve room for one content area, the largest, while other modes add up
 * every content height. This matches layoutContainer, which opens only the selected item in one
 * mode and every selected item in the other. Each pass holds the container's tree lock.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

import javax.swing.ListSelectionModel;

/**
 * Keeps no per-component state, so the add, remove and invalidate callbacks have nothing to record
 * or drop.
 */
public class CardStackLayout implements LayoutManager2 {
  public final Accordion host;

  public CardStackLayout(Accordion host) {
    this.host = host;
  }

  public final void addLayoutComponent(String s, Component c) {
  }

  public final void removeLayoutComponent(Component c) {
  }

  public final void addLayoutComponent(Component c, Object constraints) {
  }

  public final float getLayoutAlignmentX(Container target) {
    return 0.5f;
  }

  public final float getLayoutAlignmentY(Container target) {
    return 0.5f;
  }

  public final void invalidateLayout(Container target) {
  }

  public final Dimension preferredLayoutSize(Container parent) {
    synchronized (parent.getTreeLock()) {
      // Only the header size is used from this: its height once per item, and its width as a lower
      // bound for the content width.
      Dimension dim = host.computeMaxPreferredSize();
      Dimension size;
      // Single selection shows at most one content area, so only the tallest component is
      // reserved. Example: three items, headers 20 high, contents 100, 50 and 80 give 100 + 3 * 20
      // = 160, plus insets.
      if (host.getSelectionMode3() == ListSelectionModel.SINGLE_SELECTION) {
        size = new Dimension(0, 0);
        Insets insets = parent.getInsets();
        int n = host.getItemCount();
        for (int i = 0; i < n; i++) {
          Component c = host.getComponentAt(i);
          Dimension d = c.getPreferredSize();
          size.width = Math.max(size.width, d.width);
          size.height = Math.max(size.height, d.height);
        }
        size.width = Math.max(size.width, dim.width);
        size.height += n * dim.height;
        size.width += insets.left + insets.right;
        size.height += insets.top + insets.bottom;
      } else {
        size = new Dimension(0, 0);
        Insets insets = parent.getInsets();
        int n = host.getItemCount();
        for (int i = 0; i < n; i++) {
          Component c = host.getComponentAt(i);
          Dimension d = c.getPreferredSize();
          size.width = Math.max(size.width, d.width);
          size.height += d.height;
        }
        size.width = Math.max(size.width, dim.width);
        size.height += n * dim.height;
        size.width += insets.left + insets.right;
        size.height += insets.top + insets.bottom;
      }
      return size;
    }
  }

  public final Dimension minimumLayoutSize(Container parent) {
    synchronized (parent.getTreeLock()) {
      // Same arithmetic as preferredLayoutSize, using each component's minimum size instead.
      Dimension dim = host.computeMaxPreferredSize();
      Dimension size;
      if (host.getSelectionMode3() == ListSelectionModel.SINGLE_SELECTION) {
        size = new Dimension(0, 0);
        Insets insets = parent.getInsets();
        int n = host.getItemCount();
        for (int i = 0; i < n; i++) {
          Component c = host.getComponentAt(i);
          Dimension d = c.getMinimumSize();
          size.width = Math.max(size.width, d.width);
          size.height = Math.max(size.height, d.height);
        }
        size.width = Math.max(size.width, dim.width);
        size.height += n * dim.height;
        size.width += insets.left + insets.right;
        size.height += insets.top + insets.bottom;
      } else {
        size = new Dimension(0, 0);
        Insets insets = parent.getInsets();
        int n = host.getItemCount();
        for (int i = 0; i < n; i++) {
          Component c = host.getComponentAt(i);
          Dimension d = c.getMinimumSize();
          size.width = Math.max(size.width, d.width);
          size.height += d.height;
        }
        size.width = Math.max(size.width, dim.width);
        size.height += n * dim.height;
        size.width += insets.left + insets.right;
        size.height += insets.top + insets.bottom;
      }
      return size;
    }
  }

  public final Dimension maximumLayoutSize(Container parent) {
    synchronized (parent.getTreeLock()) {
      // Same arithmetic again, using maximum sizes.
      Dimension dim = host.computeMaxPreferredSize();
      Dimension size;
      if (host.getSelectionMode3() == ListSelectionModel.SINGLE_SELECTION) {
        size = new Dimension(0, 0);
        Insets insets = parent.getInsets();
        int n = host.getItemCount();
        for (int i = 0; i < n; i++) {
          Component c = host.getComponentAt(i);
          Dimension d = c.getMaximumSize();
          size.width = Math.max(size.width, d.width);
          size.height = Math.max(size.height, d.height);
        }
        size.width = Math.max(size.width, dim.width);
        size.height += n * dim.height;
        size.width += insets.left + insets.right;
        size.height += insets.top + insets.bottom;
      } else {
        size = new Dimension(0, 0);
        Insets insets = parent.getInsets();
        int n = host.getItemCount();
        for (int i = 0; i < n; i++) {
          Component c = host.getComponentAt(i);
          Dimension d = c.getMaximumSize();
          size.width = Math.max(size.width, d.width);
          size.height += d.height;
        }
        size.width = Math.max(size.width, dim.width);
        size.height += n * dim.height;
        size.width += insets.left + insets.right;
        size.height += insets.top + insets.bottom;
      }
      return size;
    }
  }

  /**
   * Walks the items from top to bottom, giving each header the full inner width and the header
   * height, then placing its content directly below it.
   */
  public final void layoutContainer(Container parent) {
    synchronized (parent.getTreeLock()) {
      Insets insets = parent.getInsets();
      int n = host.getItemCount();
      int x = insets.left;
      int y = insets.top;
      int width = parent.getWidth() - (insets.left + insets.right);
      int height = parent.getHeight() - (insets.top + insets.bottom);

      Dimension dim = host.computeMaxPreferredSize();
      int hw = dim.width;
      int hh = dim.height;
      int gap = host.getGap();

      if (host.getSelectionMode3() == ListSelectionModel.SINGLE_SELECTION) {
        // If this index matches no item, every content area gets zero height.
        int index = host.getSelectedIndex();
        // The selected component gets the height left after the headers and the n - 1 gaps between
        // items. Example: inner height 300, three items, header height 20 and gap 4 give 300 - 60
        // = 240, minus 8, so 232.
        int expandedHeight = Math.max(0, height - (hh * n));
        if (n > 1) {
          expandedHeight -= (n - 1) * gap;
        }
        for (int i = 0; i < n; i++) {
          Component header = host.getHeaderAt(i);
          header.setBounds(x, y, width, hh);
          y += hh;
          Component c = host.getComponentAt(i);
          if (i == index) {
            c.setBounds(x, y, width, expandedHeight);
            y += expandedHeight;
          } else {
            // Unselected content keeps its place in the stack with zero height, so y does not
            // advance past it.
            c.setBounds(x, y, width, 0);
          }
          // Gap always exists.
          y += gap;
        }
      } else {
        for (int i = 0; i < n; i++) {
          Component header = host.getHeaderAt(i);
          header.setBounds(x, y, width, hh);
          y += hh;
          Component c = host.getComponentAt(i);
          // Any number of items may be open here; each gets its own preferred height rather than a
          // share of the free space, so the total may exceed the container height.
          if (host.getSelectionModel().isSelectedIndex(i)) {
            Dimension cd = c.getPreferredSize();
            c.setBounds(x, y, width, cd.height);
            y += cd.height;
          } else {
            c.setBounds(x, y, width, 0);
          }
          // Gap always exists.
          y += gap;
        }
      }
    }
  }
}
