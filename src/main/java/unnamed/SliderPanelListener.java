package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Relays the slider's and the label's events of a SliderPanel back to the panel.
 */
public class SliderPanelListener implements ChangeListener, PropertyChangeListener {

	public final SliderPanel owner;

	public SliderPanelListener(SliderPanel owner) {
		this.owner = owner;
	}

	public final void stateChanged(ChangeEvent event) {
		if (event.getSource() == SliderPanel.getSliderOf(owner))
			SliderPanel.forwardSliderChange(owner, event);
	}

	public final void propertyChange(PropertyChangeEvent event) {
		if (event.getSource() == SliderPanel.getSliderOf(owner))
			SliderPanel.forwardValueChange(owner, event);
		if (event.getSource() == owner.getLabel())
			SliderPanel.forwardLabelChange(owner, event);
	}
}
