/*
 * Presents the cards of the pane that belongs to a ButtonBarPaneUI as a list of numbered titles.
 * Size and elements are read from the pane on every call and never stored, so list listeners learn
 * of card changes only through the fire methods.
 */
package unnamed;

import javax.swing.AbstractListModel;
import javax.swing.UIManager;

public class IndexListModel extends AbstractListModel {
	public final ButtonBarPaneUI source;

	public final int getSize() {
		return ButtonBarPaneUI.getPaneOf(source).getCardCount();
	}

	public final Object getElementAt(int k) {
		String s = ButtonBarPaneUI.getPaneOf(source).getCardTitle(k);
		// A card with neither a title nor a description gets a default from UIManager only when it
		// is the first or the last card; other such cards keep a null title.
		if (s == null && ButtonBarPaneUI.getPaneOf(source).getCardDescription(k) == null) {
			// With only one card, index 0 is both first and last and takes the first-card default.
			if (k == 0) {
				s = UIManager.getString(strings[2]);
			} else if (k == getSize() - 1) {
				s = UIManager.getString(strings[0]);
			}
		}
		// Numbering starts at one, so index 0 is shown as 1, followed by a separator string and
		// then the title; StringBuffer.append writes a null title as the text null.
		return new StringBuffer().append(k + 1).append(strings[1]).append(s).toString();
	}

	public final void fireChanged(int i) {
		super.fireContentsChanged(this, i, i);
	}

	public final void fireAdded(int i) {
		super.fireIntervalAdded(this, i, i);
	}

	public final void fireRemoved(int i) {
		super.fireIntervalRemoved(this, i, i);
	}

	public final void fireAllRemoved() {
		// Covers 0 to getSize()-1, so it needs getSize to still report the old count; with no
		// cards the range is 0 to -1.
		super.fireIntervalRemoved(this, 0, getSize() - 1);
	}

	public IndexListModel(ButtonBarPaneUI buttonbarpaneui) {
		source = buttonbarpaneui;
	}

	private static String strings[];

	// Decodes the XOR-obfuscated string constants.
	static {
		String[] encoded = { "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
				case 0:
					key = 19;
					break;
				case 1:
					key = 6;
					break;
				case 2:
					key = 98;
					break;
				case 3:
					key = 49;
					break;
				default:
					key = 20;
					break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			decoded[n] = new String(chars).intern();
		}
		strings = decoded;
	}
}
