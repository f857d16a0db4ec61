/*
 * Keeps text inserted into a plain Swing document to the characters isAcceptable allows, dropping
 * the rest and beeping through the shared toolkit at most once per insertion.
 */
package unnamed;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Class <code>DigitOnlyDocument</code> Document model restricting the input to digits.
 */
public class DigitOnlyDocument extends PlainDocument {

	public DigitOnlyDocument() {
		super();
	}

	/**
	 * Called once per inserted character with the insertion offset and the character's index in
	 * the new text; Character.isDigit also accepts non-ASCII Unicode digits.
	 */
	public boolean isAcceptable(int offset, int index, char c) {
		return Character.isDigit(c);
	}

	public final void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
		if (text != null) {
			char[] chars = text.toCharArray();
			StringBuffer buffer = new StringBuffer();
			// Limits the beep to one per call: inserting "a1b2" stores "12" and beeps once.
			boolean beeped = false;
			for (int i = 0; i < chars.length; ++i)
				if (isAcceptable(offset, i, chars[i]))
					buffer.append(chars[i]);
				else if (!beeped) {
					beeped = true;
					InstructionFormatter.toolkit.beep();
				}
			super.insertString(offset, buffer.toString(), attributes);
		}
	}
}
