package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public final class CloseForwarder extends WindowAdapter{
	

  //storing the reference to object of type ApplicationController
  public final ApplicationController owner;

  //constructor
  public CloseForwarder(ApplicationController applicationController) {
    this.owner = applicationController;
  }

  //handling window closing
  public final void windowClosing(WindowEvent paramWindowEvent) {
    this.owner.close();
  }

}
