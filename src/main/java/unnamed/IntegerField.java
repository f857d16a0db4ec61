/*
 * A text field whose document is a NumericDocument built from a length and a signed flag. getValue
 * parses the text with Integer, so an empty field throws NumberFormatException.
 */
package unnamed;

import javax.swing.JTextField;

public class IntegerField extends JTextField {

	private static final long serialVersionUID = -250002401835917443L;

	public IntegerField() {
		this(-1, true);
	}

	public IntegerField(boolean forceSigned) {
		this(-1, forceSigned);
	}

	public IntegerField(int length, boolean forceSigned) {
		setDocument(new NumericDocument(length, forceSigned, false));
	}

	@SuppressWarnings("deprecation")
	public final int getValue() {
		return new Integer(getText()).intValue(); 
	}

	@SuppressWarnings("deprecation")
	public final void setValue(int value) {
		this.setText(new String(new Integer(value).toString()));
	}
}
