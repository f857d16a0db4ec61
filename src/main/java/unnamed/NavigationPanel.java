package unnamed;

import java.util.Date;

/**
 * A navigation bar of a date chooser: buttons that move the date and a label
 * that shows it. The chooser has it show each date chosen.
 */
public abstract class NavigationPanel extends BasePanel2 {

	public NavigationPanel(ButtonAction chooserPanel) {
		super(chooserPanel);
	}

	public abstract void showDate(Date date);
}
