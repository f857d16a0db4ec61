package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public final class CloseForwarder extends WindowAdapter{
	

  //storing the reference to object of type MainFrame2
  public final MainFrame2 owner;

  //constructor
  public CloseForwarder(MainFrame2 mainFrame) {
    this.owner = mainFrame;
  }

  //handling window closing
  public final void windowClosing(WindowEvent paramWindowEvent) {
    this.owner.doClose();
  }

}
