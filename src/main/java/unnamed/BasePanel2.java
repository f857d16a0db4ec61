package unnamed;

import javax.swing.JPanel;

/**
 * Base of the parts of a date chooser: a panel that knows the chooser
 * (ButtonAction) it is part of.
 */
public class BasePanel2 extends JPanel {

	public final ButtonAction chooserPanel;

	public BasePanel2(ButtonAction chooserPanel) {
		this.chooserPanel = chooserPanel;
	}
}
