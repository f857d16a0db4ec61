package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * A weighted box layout managager.  Lays components out in a single row or
 * column.  If there's any extra space, it's divided amongst the components
 * according to their weights.  Components which are invisible are not
 * included in the layout calculations.
 */
public class WeightedBoxLayout
	implements LayoutManager2
{
	//============================================================================
	// Field Declarations
	//============================================================================

	/**
	 * Horizontal layout constant.
	 */
	public static final int HORIZONTAL = 0;

	/**
	 * Vertical layout constant.
	 */
	public static final int VERTICAL = 1;

	/**
	 * A table of each component's relative size.
	 */
	private Map<Component, Double> weights = new HashMap<Component, Double>();

	/**
	 * The orientation of this layout.
	 */
	private int orientation;

	private static String invalidOrientationMessage = "";
	static
	{
		char[] buf = invalidOrientationMessage.toCharArray();
		for (int i = 0, len = buf.length; i < len; i++)
		{
			buf[i] ^= ((i % 5) == 0 ? 27 :
				((i % 5) == 1 ? 11 :
					((i % 5) == 2 ? 106 :
						((i % 5) == 3 ? 92 :
							83))));
		}
		invalidOrientationMessage = new String(buf).intern();
	}

	//============================================================================
	// Constructors
	//============================================================================

	/**
	 * Initializes the box layout to use the specified orientation.
	 *
	 * @param orientation The orientation.
	 */
	public WeightedBoxLayout(int orientation)
	{
		if ((orientation == HORIZONTAL) ||
			(orientation == VERTICAL))
		{
			this.orientation = orientation;
		} else
		{
			throw new IllegalArgumentException(invalidOrientationMessage);
		}
	}

	//============================================================================
	// Methods
	//============================================================================

	/**
	 * Sets a component's weight, if the component has been added to this
	 * layout.
	 *
	 * @param component The component.
	 * @param weight    The weight.
	 */
	public final void setWeight(Component component, double weight)
	{
		if (weights.containsKey(component))
			weights.put(component, new Double(weight));
	}

	/**
	 * Retrieves a component's weight.  Returns 0.0 if the component has no
	 * weight.
	 *
	 * @param component The component.
	 *
	 * @return The component's weight.
	 */
	public final double getWeight(Component component)
	{
		Double weight;
		return weights.get(component) != null ?
			(weight = weights.get(component)).doubleValue() : 0.0;
	}

	/**
	 * Adds a component to the layout manager using the specified constraints.
	 * A Double constraint is used as the component's weight; any other
	 * constraint leaves the component without a weight.
	 *
	 * @param component   The component to add.
	 * @param constraints The constraints.
	 */
	public final void addLayoutComponent(Component component, Object constraints)
	{
		if (constraints instanceof Double)
		{
			weights.put(component, (Double) constraints);
		} else
		{
			weights.put(component, null);
		}
	}

	/**
	 * This method is ignored by this layout manager.
	 *
	 * @param name The component name.
	 * @param comp The component.
	 */
	public final void addLayoutComponent(String name, Component comp)
	{
	}

	/**
	 * Removes a component from the layout.
	 *
	 * @param comp The component to remove.
	 */
	public final void removeLayoutComponent(Component comp)
	{
		weights.remove(comp);
	}

	/**
	 * Calculates the preferred size of the container based on the preferred
	 * size of the children.
	 *
	 * @param target The container to calculate the size of.
	 *
	 * @return The preferred size.
	 */
	public final Dimension preferredLayoutSize(Container target)
	{
		synchronized (target.getTreeLock())
		{
			// Initialize the size to zero.
			Dimension d = new Dimension(0, 0);
			Insets insets = target.getInsets();
			// Step through each of the components and ask for its preferred size.
			for (int i = 0, n = target.getComponentCount(); i < n; i++)
			{
				// Get the current child.
				Component child = target.getComponent(i);
				if (child.isVisible())
				{
					Dimension cd = child.getPreferredSize();
					d.width = this.orientation == HORIZONTAL ? d.width + cd.width : Math.max(d.width, cd.width);
					d.height = this.orientation == HORIZONTAL ? Math.max(d.height, cd.height) : d.height + cd.height;
				}
			}
			// Add in the margins.
			d.width += insets.left + insets.right;
			d.height += insets.top + insets.bottom;
			// Return the calculated size.
			return d;
		}
	}

	/**
	 * Calculates the minimum size of the container based on the minimum size
	 * of the children.
	 *
	 * @param target The container to calculate the size of.
	 *
	 * @return The minimum size.
	 */
	public final Dimension minimumLayoutSize(Container target)
	{
		synchronized (target.getTreeLock())
		{
			// Initialize the size to zero.
			Dimension d = new Dimension(0, 0);
			Insets insets = target.getInsets();
			// Step through each of the components and ask for its minimum size.
			for (int i = 0, n = target.getComponentCount(); i < n; i++)
			{
				// Get the current child.
				Component child = target.getComponent(i);
				if (child.isVisible())
				{
					Dimension cd = child.getMinimumSize();
					d.width = this.orientation == HORIZONTAL ? d.width + cd.width : Math.max(d.width, cd.width);
					d.height = this.orientation == HORIZONTAL ? Math.max(d.height, cd.height) : d.height + cd.height;
				}
			}
			// Add in the margins.
			d.width += insets.left + insets.right;
			d.height += insets.top + insets.bottom;
			// Return the calculated size.
			return d;
		}
	}

	/**
	 * Calculates the maximum size of the container based on the maximum size
	 * of the children.
	 *
	 * @param target The container to calculate the size of.
	 *
	 * @return The maximum size.
	 */
	public final Dimension maximumLayoutSize(Container target)
	{
		synchronized (target.getTreeLock())
		{
			// Initialize the size to zero.
			Dimension d = new Dimension(0, 0);
			Insets insets = target.getInsets();
			// Step through each of the components and ask for its maximum size.
			for (int i = 0, n = target.getComponentCount(); i < n; i++)
			{
				// Get the current child.
				Component child = target.getComponent(i);
				if (child.isVisible())
				{
					Dimension cd = child.getMaximumSize();
					d.width = this.orientation == HORIZONTAL ? d.width + cd.width : Math.max(d.width, cd.width);
					d.height = this.orientation == HORIZONTAL ? Math.max(d.height, cd.height) : d.height + cd.height;
				}
			}
			// Add in the margins.
			d.width += insets.left + insets.right;
			d.height += insets.top + insets.bottom;
			// Return the calculated size.
			return d;
		}
	}

	/**
	 * Lays out the container.
	 *
	 * @param target The container to layout.
	 */
	public final void layoutContainer(Container target)
	{
		synchronized (target.getTreeLock())
		{
			Insets insets = target.getInsets();
			int n = target.getComponentCount();
			int x = insets.left;
			int y = insets.top;
			int width = target.getWidth() - (insets.left + insets.right);
			int height = target.getHeight() - (insets.top + insets.bottom);
			int[] sizes = new int[n];
			double[] weightArray = new double[n];
			int totalSize = 0;
			double totalWeight = 0;
			if (this.orientation == HORIZONTAL)
			{
				for (int i = 0; i < n; i++)
				{
					Component child = target.getComponent(i);
					if (child.isVisible())
					{
						weightArray[i] = this.getWeight(child);
						totalWeight += weightArray[i];
						Dimension cd = child.getPreferredSize();
						sizes[i] = cd.width;
						totalSize += cd.width;
					}
				}
				if (width > totalSize && totalWeight > 0)
				{
					int extra = width - totalSize;
					for (int i = 0; i < n; i++)
					{
						sizes[i] += extra * weightArray[i] / totalWeight;
					}
				}
				for (int i = 0; i < n; i++)
				{
					Component child = target.getComponent(i);
					child.setBounds(x, y, sizes[i], height);
					x += sizes[i];
				}
			} else
			{
				for (int i = 0; i < n; i++)
				{
					Component child = target.getComponent(i);
					if (child.isVisible())
					{
						weightArray[i] = this.getWeight(child);
						totalWeight += weightArray[i];
						Dimension cd = child.getPreferredSize();
						sizes[i] = cd.height;
						totalSize += cd.height;
					}
				}
				if (height > totalSize && totalWeight > 0)
				{
					int extra = height - totalSize;
					for (int i = 0; i < n; i++)
					{
						sizes[i] += extra * weightArray[i] / totalWeight;
					}
				}
				for (int i = 0; i < n; i++)
				{
					Component child = target.getComponent(i);
					child.setBounds(x, y, width, sizes[i]);
					y += sizes[i];
				}
			}
		}
	}

	/**
	 * This method is ignored by this layout manager.
	 *
	 * @param target The component to invalidate the layout of.
	 */
	public final void invalidateLayout(Container target)
	{
	}

	/**
	 * Returns 0.5f.
	 *
	 * @param target The container to use the layout alignment of.
	 *
	 * @return 0.5f
	 */
	public final float getLayoutAlignmentX(Container target)
	{
		return 0.5f;
	}

	/**
	 * Returns 0.5f.
	 *
	 * @param target The container to use the layout alignment of.
	 *
	 * @return 0.5f
	 */
	public final float getLayoutAlignmentY(Container target)
	{
		return 0.5f;
	}
}
