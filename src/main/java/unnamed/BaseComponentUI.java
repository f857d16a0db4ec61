/*
 * Empty abstract base for Swing UI delegates that adds nothing to ComponentUI.
 */
package unnamed;

import javax.swing.plaf.ComponentUI;

public abstract class BaseComponentUI extends ComponentUI
{
}
