/*
 * Plain text document that cuts every insertion down to digits, plus '.' and '-' when the matching
 * constructor flags are set. It drops the whole filtered insertion if it would exceed maxLength.
 */
package unnamed;

import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class NumericDocument extends PlainDocument {
	private int maxLength;
	private boolean allowSign;
	private boolean allowDecimal;
	private static final long serialVersionUID = -2680248265739977274L;

	public NumericDocument(int maxLength, boolean allowSign,
			boolean allowDecimal) {
		this.maxLength = maxLength;
		this.allowSign = allowSign;
		this.allowDecimal = allowDecimal;
	}

	public final void insertString(int offset, String str, AttributeSet attributes)
    throws BadLocationException
  {
    if (str == null) {
      return;
    }
    char[] chars = str.toCharArray();
    Vector accepted = new Vector();
    // Any other character is dropped silently, so with allowSign false, inserting "-12a3" stores
    // "123".
    for (int i = 0; i < chars.length; i++) {
      if (Character.isDigit(chars[i])) {
        accepted.add(new Character(chars[i]));
      }
      else if ((this.allowDecimal) && (chars[i] == '.')) {
        accepted.add(new Character(chars[i]));
      }
      else if ((this.allowSign) && (chars[i] == '-')) {
        accepted.add(new Character(chars[i]));
      }
    }
    int count = accepted.size();
    String filtered = "";
    for (int i = 0; i < count; i++) {
      Character ch = (Character)accepted.get(i);
      filtered = new StringBuffer(String.valueOf(filtered)).append(ch).toString();
    }
    // A maxLength below 1 turns the limit off. Otherwise the insertion is all or nothing: with
    // maxLength 5 and 3 characters present, "12" goes in but "123" is dropped entirely.
    if ((this.maxLength < 1) || (getLength() + filtered.length() <= this.maxLength)) {
      super.insertString(offset, filtered, attributes);
    }
  }
}
