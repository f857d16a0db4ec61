/*
 * Property listener that, on any change, sizes the frame's class tabs to the panel's current width
 * and height, placed at the origin.
 */
package unnamed;

import com.renlero.halo.gui.Halo;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

public final class FrameResizer implements PropertyChangeListener {
	public final Halo frame;
	private final JPanel panel;

	public FrameResizer(Halo frame, JPanel panel) {
		this.frame = frame;
		this.panel = panel;
	}

	public final void propertyChange(PropertyChangeEvent e) {
		Halo.getClassesTabs(frame).setBounds(0, 0, panel.getBounds().width, panel.getBounds().height);
	}
}
