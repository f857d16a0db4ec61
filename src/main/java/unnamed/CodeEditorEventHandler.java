package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class CodeEditorEventHandler implements ActionListener, MouseListener,
		PropertyChangeListener {
	
	public final CodeEditorPanel owner;

	public CodeEditorEventHandler(final CodeEditorPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent event) {
		if (event.getSource() == CodeEditorPanel.accessButtonF(this.owner)) {
			CodeEditorPanel.accessDeleteClicked(this.owner, event);
		}
		if (event.getSource() == CodeEditorPanel.accessButtonB(this.owner)) {
			CodeEditorPanel.accessEditClicked(this.owner, event);
		}
		if (event.getSource() == CodeEditorPanel.accessIconButtonA(this.owner)) {
			CodeEditorPanel.accessUpClicked(this.owner, event);
		}
		if (event.getSource() == CodeEditorPanel.accessIconButtonB(this.owner)) {
			CodeEditorPanel.accessDownClicked(this.owner, event);
		}
		if (event.getSource() == CodeEditorPanel.accessButtonE(this.owner)) {
			CodeEditorPanel.accessInsertClicked(this.owner, event);
		}
		if (event.getSource() == CodeEditorPanel.accessButtonC(this.owner)) {
			CodeEditorPanel.accessArgsClicked(this.owner, event);
		}
		if (event.getSource() == CodeEditorPanel.accessButtonI(this.owner)) {
			CodeEditorPanel.accessHelpClicked(this.owner, event);
		}
		if (event.getSource() == CodeEditorPanel.accessButtonG(this.owner)) {
			CodeEditorPanel.accessAddClicked(this.owner, event);
		}
		if (event.getSource() == CodeEditorPanel.accessButtonH(this.owner)) {
			CodeEditorPanel.accessReplaceClicked(this.owner, event);
		}
	}

	@Override
	public final void mouseClicked(final MouseEvent mouseEvent) {
		if (mouseEvent.getSource() == this.owner.getTable()) {
			CodeEditorPanel.accessTableMouse(this.owner, mouseEvent);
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
