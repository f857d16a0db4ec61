package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * Ensures that the text in a given JTextField is selected
 * when it receives focus, and stops editing when focus is
 * lost permanently.
 *
 */

public final class CellFocusHandler extends FocusAdapter {

  // reference to containing instance
  public final FileBrowser owner;
  // reference to the field which we are handling
  private final JTextField textField;

  public CellFocusHandler(
    final FileBrowser owner,
    final JTextField textField)
  {
    this.owner = owner;
    this.textField = textField;
  }

  public final void focusGained(final FocusEvent event) {
    textField.selectAll();
  }

  public final void focusLost(final FocusEvent event) {
    if (!event.isTemporary()) {
      FileBrowser.getTreeOf(owner).
        stopEditing();
    }
  }

}
