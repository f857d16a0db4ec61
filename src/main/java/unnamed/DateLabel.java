package unnamed;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * The month label of a DateNavPanel: as wide and high as the widest month
 * heading, so that the bar keeps its size while the month changes.
 */
public class DateLabel extends JLabel {

	public final DateNavPanel panel;

	public DateLabel(DateNavPanel panel) {
		this.panel = panel;
	}

	public final Dimension getPreferredSize() {
		return panel.computePreferredSize();
	}

	public final Dimension getMinimumSize() {
		return panel.computeMinimumSize();
	}
}
