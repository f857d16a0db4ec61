/*
 * Supplies one minimum, preferred and maximum size, which AxisLayout applies to its visible
 * children.
 */
package unnamed;

import java.awt.Dimension;

public interface SizeProvider {
    public Dimension preferredSize();

    public Dimension minimumSize();

    public Dimension maximumSize();
}
