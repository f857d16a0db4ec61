/*
 * A Swing action that calls undo on the editor pane it was built with each time it fires; the name
 * becomes the action's display name.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class BoundAction extends AbstractAction {
	public final UndoEditorPane target;

	public BoundAction(UndoEditorPane target, String name) {
		super(name);
		this.target = target;
	}

	public final void actionPerformed(ActionEvent e) {
		target.undo();
	}
}
