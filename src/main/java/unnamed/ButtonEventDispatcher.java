package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class ButtonEventDispatcher implements ActionListener, MouseListener,
		PropertyChangeListener {
	
	public final CodeEditorPanel owner;

	public ButtonEventDispatcher(final CodeEditorPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent event) {
		if (event.getSource() == CodeEditorPanel.firstButton(this.owner)) {
			CodeEditorPanel.firstButtonPressed(this.owner, event);
		}
		if (event.getSource() == CodeEditorPanel.secondButton(this.owner)) {
			CodeEditorPanel.secondButtonPressed(this.owner, event);
		}
		if (event.getSource() == CodeEditorPanel.thirdButton(this.owner)) {
			CodeEditorPanel.thirdButtonPressed(this.owner, event);
		}
		if (event.getSource() == CodeEditorPanel.fourthButton(this.owner)) {
			CodeEditorPanel.fourthButtonPressed(this.owner, event);
		}
		if (event.getSource() == CodeEditorPanel.fifthButton(this.owner)) {
			CodeEditorPanel.fifthButtonPressed(this.owner, event);
		}
		if (event.getSource() == CodeEditorPanel.sixthButton(this.owner)) {
			CodeEditorPanel.sixthButtonPressed(this.owner, event);
		}
		if (event.getSource() == CodeEditorPanel.seventhButton(this.owner)) {
			CodeEditorPanel.seventhButtonPressed(this.owner, event);
		}
		if (event.getSource() == CodeEditorPanel.eighthButton(this.owner)) {
			CodeEditorPanel.eighthButtonPressed(this.owner, event);
		}
		if (event.getSource() == CodeEditorPanel.ninthButton(this.owner)) {
			CodeEditorPanel.ninthButtonPressed(this.owner, event);
		}
	}

	@Override
	public final void mouseClicked(final MouseEvent mouseEvent) {
		if (mouseEvent.getSource() == this.owner.getClickArea()) {
			CodeEditorPanel.clickAreaClicked(this.owner, mouseEvent);
		}
	}

	@Override
	public final void mouseEntered(final MouseEvent mouseEvent) {
	}

	@Override
	public final void mouseExited(final MouseEvent mouseEvent) {
	}

	@Override
	public final void mousePressed(final MouseEvent mouseEvent) {
	}

	@Override
	public final void mouseReleased(final MouseEvent mouseEvent) {
	}

	@Override
	public final void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
	}
}
