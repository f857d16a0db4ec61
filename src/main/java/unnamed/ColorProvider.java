/*
 * Declares one lookup that returns an AWT Color for a long key.
 */
package unnamed;

import java.awt.Color;

public interface ColorProvider {
	Color getColor(final long key);
}
