/*
 * Computes the preferred, minimum and maximum sizes for the container behind an AxisLayout. Each
 * is the component-wise maximum over the children that container.isVisibleChild accepts. Every
 * method starts from a 0x0 Dimension, so with no accepted children the result is 0x0.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;

public class ComponentSizeCalculator implements SizeProvider {
  public final AxisLayout container;

  public final Dimension preferredSize() {
    Dimension dim = new Dimension();
    int count = AxisLayout.getTarget(container).getComponentCount();

    // Width and height are maximised separately, so children of 100x20 and 50x40 give 100x40
    // rather than the size of either child.
    for (int idx = 0; idx < count; ++idx) {
      Component component = AxisLayout.getTarget(container).getComponent(idx);
      if (container.isVisibleChild(component)) {
        maxInto(component.getPreferredSize(), dim);
      }
    }

    return dim;
  }

  public final Dimension minimumSize() {
    Dimension dim = new Dimension();

    int count = AxisLayout.getTarget(container).getComponentCount();

    for (int idx = 0; idx < count; ++idx) {
      Component component = AxisLayout.getTarget(container).getComponent(idx);
      if (container.isVisibleChild(component)) {
        maxInto(component.getMinimumSize(), dim);
      }
    }

    return dim;
  }

  public final Dimension maximumSize() {
    Dimension dim = new Dimension();
    int count = AxisLayout.getTarget(container).getComponentCount();

    for (int idx = 0; idx < count; ++idx) {
      Component component = AxisLayout.getTarget(container).getComponent(idx);
      if (container.isVisibleChild(component)) {
        maxInto(component.getMaximumSize(), dim);
      }
    }

    return dim;
  }

  /**
   * Grows out in place to the larger width and height; in is only read.
   */
  private final void maxInto(Dimension in, Dimension out) {
    out.width = Math.max(out.width, in.width);
    out.height = Math.max(out.height, in.height);
  }

  public ComponentSizeCalculator(AxisLayout container) {
    this.container = container;
  }

}
