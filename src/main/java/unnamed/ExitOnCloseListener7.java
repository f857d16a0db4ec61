/*
 * Ends the whole JVM with status 0 as soon as the window starts closing.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public final class ExitOnCloseListener7 extends WindowAdapter
{
	  public final void windowClosing(WindowEvent e)
	  {
	    java.lang.System.exit(0);
	  }
}
