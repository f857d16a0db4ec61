/*
 * Event object that carries only its source, with no data beyond EventObject.
 */
package unnamed;

import java.util.EventObject;

public class NotificationEvent
    extends EventObject {

  public NotificationEvent(Object source) {
    super(source);
  }
}
