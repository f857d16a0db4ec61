package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * <p>
 * <code>LayoutManager</code> implementation for managing <em>stacked</em>
 * collections of components, frequently arranged in card-like formations.
 * Added components are made invisible; the visible element is chosen
 * by toggling the visibility flag of the desired component. Sizes are
 * the largest of all components plus the insets, and every component
 * is given the full area inside the insets.
 * </p>
 */
public class StackedLayout implements LayoutManager2 {

	/**
	 * Add a named component to this layout. The supplied component
	 * is made invisible; the name is ignored.
	 */
	public final void addLayoutComponent(String name, Component comp) {
		comp.setVisible(false);
	}

	public final void addLayoutComponent(Component comp, Object constraints) {
		comp.setVisible(false);
	}

	/**
	 * Remove the specified component from this layout manager's
	 * layout calculations.
	 *
	* @param  comp the component to be removed
	 */
	public final void removeLayoutComponent(Component comp) {
	}

	/**
	 * Calculate the preferred size dimensions for this layout,
	 * based on the largest preferred component size.
	 */
	public final Dimension preferredLayoutSize(Container parent) {

		synchronized (parent.getTreeLock()) {

			final Insets insets = parent.getInsets();

			int maxWidth = 0;
			int maxHeight = 0;

			for (int i = 0, n = parent.getComponentCount(); i < n; ++i) {
				final Dimension next = 
					parent.getComponent(i).getPreferredSize();
				maxWidth = Math.max(maxWidth, next.width);
				maxHeight = Math.max(maxHeight, next.height);
			}

			return new Dimension(
				insets.left + insets.right + maxWidth, 
				insets.top + insets.bottom + maxHeight);
		}
	}

	/**
	 * Calculate the minimum size dimensions for the specified
	 * container, given the components it contains.
	 *
	* @see #preferredLayoutSize
     */
	public final Dimension minimumLayoutSize(Container parent) {

		synchronized (parent.getTreeLock()) {

			final Insets insets = parent.getInsets();

			int minWidth = 0;
			int minHeight = 0;

			for (int i = 0, n = parent.getComponentCount(); i < n; ++i) {
				final Dimension next = 
					parent.getComponent(i).getMinimumSize();
				minWidth = Math.max(minWidth, next.width);
				minHeight = Math.max(minHeight, next.height);
			}

			return new Dimension(
				insets.left + insets.right + minWidth, 
				insets.top + insets.bottom + minHeight);
		}
	}

	/**
	 * Calculate the maximum size dimensions for the specified
	 * container, given the components it contains. The maximum
	 * size of this container is determined by the maximum size
	 * of any respective component.
	 *
	* @see #minimumLayoutSize
     */
	public final Dimension maximumLayoutSize(Container parent) {

		synchronized (parent.getTreeLock()) {

			final Insets insets = parent.getInsets();

			int maxWidth = 0;
			int maxHeight = 0;

			for (int i = 0, n = parent.getComponentCount(); i < n; ++i) {
				final Dimension next = 
					parent.getComponent(i).getMaximumSize();
				maxWidth = Math.max(maxWidth, next.width);
				maxHeight = Math.max(maxHeight, next.height);
			}

			return new Dimension(
				insets.left + insets.right + maxWidth, 
				insets.top + insets.bottom + maxHeight);
		}
	}
	
	/**
	 * Lay out the specified container by giving every component
	 * the full area inside the container's insets.
	 *
	 * @see                   Container
     */
	public final void layoutContainer(Container parent) {

		synchronized (parent.getTreeLock()) {

			final Insets insets = parent.getInsets();

			final int left   = insets.left;
			final int top    = insets.top;
			final int width  = parent.getWidth() - (insets.left + insets.right);
			final int height = parent.getHeight() - (insets.top + insets.bottom);

			for (int i = 0, n = parent.getComponentCount(); i < n; ++i)
				parent.getComponent(i).setBounds(left, top, width, height);
		}
	}

	/**
	 * This method does nothing.
	 */
	public final void invalidateLayout(Container parent) {
	}

	// 
	// begin support for LayoutManager2 operations
	// 

	/**
	 * Returns the alignment along the x axis.  This specifies how
	 * the component would like to be aligned relative to other 
	 * components.  The value should be a number between 0 and 1
	 * where 0 represents alignment along the origin, 1 is aligned
	 * the furthest away from the origin, 0.5 is centered, etc.
	 */
	public final float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	/**
	 * Returns the alignment along the y axis.  This specifies how
	 * the component would like to be aligned relative to other 
	 * components.  The value should be a number between 0 and 1
	 * where 0 represents alignment along the origin, 1 is aligned
	 * the furthest away from the origin, 0.5 is centered, etc.
	 */
	public final float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	// 
	// end of supported LayoutManager2 methods
	// 


}

/* EOF */
