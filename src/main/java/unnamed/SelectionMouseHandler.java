/*
 * Mouse input adapter that stores its SelectionTarget in two fields and overrides no handler
 * methods.
 */
package unnamed;

import javax.swing.event.MouseInputAdapter;

public final class SelectionMouseHandler extends MouseInputAdapter {
	private final SelectionTarget owner;
	public final SelectionTarget target;
	public SelectionMouseHandler(SelectionTarget target) {
		this.target = target;
		this.owner = target;
	}

}
