package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.border.BevelBorder;

/**
 * A bevel border in four given colours (outer and inner highlight, outer and
 * inner shadow; a missing colour is taken from the component's background).
 * It is raised, and lowered while a button it surrounds is pressed.
 */
public class ColorBorder extends BevelBorder {

	public ColorBorder(Color highlightOuter, Color highlightInner, Color shadowOuter, Color shadowInner) {
		super(RAISED, highlightOuter, highlightInner, shadowOuter, shadowInner);
	}

	public final void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		if (c instanceof AbstractButton) {
			ButtonModel model = ((AbstractButton) c).getModel();
			if (model.isPressed() && model.isArmed()) {
				paintLoweredBevel(c, g, x, y, width, height);
				return;
			}
		}
		paintRaisedBevel(c, g, x, y, width, height);
	}
}
