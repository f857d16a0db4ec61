/*
 * A button that never takes focus, with a one-pixel empty border and no content fill, that keeps a
 * ButtonAction and is drawn by RoundButtonUI.
 */
package unnamed;

import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

public class FlatButton extends JButton
{
	  public final ButtonAction action;
	  
	  public final boolean isFocusTraversable()
	  {
	    return false;
	  }
	  
	  /**
	   * The JButton constructor calls this before action is assigned, so RoundButtonUI is created
	   * while action is still null; look-and-feel changes reinstall it.
	   */
	  public final void updateUI()
	  {
	    setUI(new RoundButtonUI(this));
	  }
	  
	  public FlatButton(ButtonAction a)
	  {
	    this.action = a;
	    
	    setBorder(new EmptyBorder(1, 1, 1, 1));
	    
	    setContentAreaFilled(false);
	    setFocusPainted(false);
	    setRequestFocusEnabled(false);
	  }
}
