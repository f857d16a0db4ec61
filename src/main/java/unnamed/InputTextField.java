package unnamed;

import javax.swing.JTextField;

/**
 * The entry field of a list editor: the text typed for a new list item.
 */
public class InputTextField extends JTextField {

	/** The typed text without surrounding blanks. */
	public final String getInputText() {
		return getText().trim();
	}
}
