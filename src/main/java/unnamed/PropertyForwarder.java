package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Relays the property changes of a DualSliderPanel's two sliders back to the panel.
 */
public class PropertyForwarder implements PropertyChangeListener {

	public final DualSliderPanel owner;

	public PropertyForwarder(DualSliderPanel owner) {
		this.owner = owner;
	}

	public final void propertyChange(PropertyChangeEvent event) {
		if (event.getSource() == owner.getLeftSlider())
			DualSliderPanel.handleLeftChange(owner, event);
		if (event.getSource() == owner.getRightSlider())
			DualSliderPanel.handleRightChange(owner, event);
	}
}
