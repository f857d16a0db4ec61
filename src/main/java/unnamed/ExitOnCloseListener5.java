/*
 * Ends the whole JVM with status 0 as soon as a window starts closing.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public final class ExitOnCloseListener5 extends WindowAdapter{

 public final void windowClosing(WindowEvent event)
  {
    System.exit(0);
  }
}
