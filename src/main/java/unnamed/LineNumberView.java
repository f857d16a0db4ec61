/*
 * Paints a line-number gutter beside a text component, giving each row the height its line takes
 * in the text view. Row heights sit in a SizeSequence that is updated lazily: markDirty only
 * records what changed and asks for a repaint, and paintComponent brings the sizes up to date
 * before drawing.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.SizeSequence;
import javax.swing.UIManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

public class LineNumberView extends JComponent {
	private static final long serialVersionUID = -2071607137467638877L;

	private static final Color borderColor = Color.GRAY;

	private static String strings[];
	// decodes the string table
	static {
		strings = new String[2];
		char chars[] = "".toCharArray();
		for(int i = 0; i < chars.length; i++) {
			int key;
			switch(i % 5) {
			case 0:
				key = 117;
				break;
			case 1:
				key = 122;
				break;
			case 2:
				key = 39;
				break;
			case 3:
				key = 28;
				break;
			default:
				key = 39;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		strings[0] = new String(chars).intern();
		char chars1[] = "".toCharArray();
		for(int i = 0; i < chars1.length; i++) {
			int key;
			switch(i % 5) {
			case 0:
				key = 117;
				break;
			case 1:
				key = 122;
				break;
			case 2:
				key = 39;
				break;
			case 3:
				key = 28;
				break;
			default:
				key = 39;
				break;
			}
			chars1[i] = (char) (chars1[i] ^ key);
		}
		strings[1] = new String(chars1).intern();
	}

	private JTextComponent textComponent;
	private SizeSequence sizes;
	private FontMetrics fontMetrics;
	private int topInset;
	private int lineHeight;
	private int ascent;
	private int preferredWidth;
	private int digitWidth;
	/**
	 * -1 means the sizes are current; otherwise it is the row to remeasure when fullRebuild is
	 * false.
	 */
	private int dirtyStart = 0;
	private boolean fullRebuild = true;

	public LineNumberView(JTextComponent component) {
		if(component == null) {
			throw new IllegalArgumentException(strings[0]);
		}
		textComponent = component;
		updateFontMetrics();

		LineNumberSyncListener listener = new LineNumberSyncListener(LineNumberView.this);
		component.getDocument().addDocumentListener(listener);
		component.addPropertyChangeListener(listener);
		component.addComponentListener(listener);

		setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, borderColor));
	}

	/**
	 * A second call before the next paint replaces both the row and the rebuild flag.
	 */
	private void markDirty(int startLine,boolean fullRebuild) {
		dirtyStart = startLine;
		this.fullRebuild=fullRebuild;
		revalidate();
		repaint();
	}
	/**
	 * A full rebuild creates a new SizeSequence and fills rows in order, so each getPosition
	 * inside computeLineHeight sees the rows above already sized; otherwise only row dirtyStart is
	 * remeasured.
	 */
	private void updateSizes() {
		if(dirtyStart < 0)
			return;
		if(fullRebuild) {
			int offsets[] = getLineOffsets();
			sizes = new SizeSequence(offsets.length);
			int i = 0;
			while(i < offsets.length) {
				int start = offsets[i];
				int end;
				if(i < offsets.length - 1)
					end = offsets[i + 1];
				else
					end = 0;
				int height = computeLineHeight(start, end);
				sizes.setSize(i, height);
				i++;
			}
			fullRebuild = false;
		} else {
			sizes.setSize(dirtyStart, computeLineHeight(dirtyStart, dirtyStart + 1));
		}
		dirtyStart = -1;
	}
	/**
	 * Collects the root element's child indices, one per line, and returns all but the last; three
	 * lines give [0, 1].
	 */
	private int[] getLineOffsets() {
		Document doc = textComponent.getDocument();
		Element map = doc.getDefaultRootElement();
		int lines = map.getElementCount();
		int offsets[] = new int[lines];
		int x = 0;
		for(int i = 0; i < lines; i++) {
			map.getElement(i);
			try {
				offsets[x] = i;
				x++;
			} catch(Exception e) {
				e.printStackTrace();
			}
		}

		int res[] = new int[x - 1];
		for(int i = 0; i < x - 1; i++) {
			res[i] = offsets[i];
		}
		return res;
	}
	/**
	 * The height is the bottom of the view rectangle of the line's last character minus the row's
	 * top. For example, a row top of 30 and a wrapped line ending at y 46 with height 16 give 32.
	 * Only the last line in the range counts, and a result of 0, as when end is 0, falls back to
	 * lineHeight.
	 */
	private int computeLineHeight(int start, int end) {
		int startY = sizes.getPosition(start) + topInset;
		int height2 = lineHeight;
		int height = 0;
		try {
			Document doc = textComponent.getDocument();
			Element map = doc.getDefaultRootElement();
			for(int i = start; i < end; i++) {
				startY = sizes.getPosition(i) + topInset;
				Element elm = map.getElement(i);
				int offset = elm.getEndOffset() - 1;
				Rectangle r = textComponent.modelToView(offset);
				height = (r.y - startY) + r.height;
			}
		} catch(BadLocationException e) {
			e.printStackTrace();
		}
		if(height == 0)
			height = height2;
		return height;
	}

	/**
	 * Row metrics come from the text component's font. The gutter font comes from getFont or
	 * UIManager and is shrunk to the text size when larger, then set through super so this class's
	 * setFont is not re-entered.
	 */
	private void updateFontMetrics() {
		boolean changed = false;
		Font font = textComponent.getFont();
		FontMetrics fm = getFontMetrics(font);
		lineHeight = fm.getHeight();
		ascent = fm.getAscent();
		topInset = textComponent.getInsets().top;
		Font font2 = getFont();
		if(font2 == null) {
			font2 = UIManager.getFont(strings[1]);
			changed = true;
		}
		if(font2.getSize() > font.getSize()) {
			font2 = font2.deriveFont(font.getSize2D());
			changed = true;
		}
		fontMetrics = getFontMetrics(font2);
		digitWidth = fontMetrics.stringWidth(String.valueOf(99999));
		// Five digits plus 5 pixels on each side: a digitWidth of 40 gives a preferred width of
		// 50.
		preferredWidth = 2 * 5 + digitWidth;
		if(changed)
			super.setFont(font2);
	}

	public Dimension getPreferredSize() {
		return new Dimension(preferredWidth, textComponent.getHeight());
	}

	public void setFont(Font font) {
		super.setFont(font);
		updateFontMetrics();
	}

	public void paintComponent(Graphics g) {
		updateSizes();
		Rectangle clip = g.getClipBounds();
		g.setColor(getBackground());
		g.fillRect(clip.x, clip.y, clip.width, clip.height);
		g.setColor(getForeground());
		int offset = clip.y - topInset;
		int firstLine = sizes.getIndex(offset);
		int lastLine = sizes.getIndex((offset + clip.height));
		String label = "";
		for(int i = firstLine; i <= lastLine; i++) {
			label=String.valueOf(i + 1);
			// Labels are right-aligned at digitWidth + 5: with digitWidth 40, a label 8 pixels
			// wide starts at x 37.
			g.drawString(label, (digitWidth + 5) - fontMetrics.stringWidth(label), sizes.getPosition(i) + ascent
					+ topInset);
		}
	}

	public static void setDirtyFrom(LineNumberView view, int startLine, boolean fullRebuild) {
		view.markDirty(startLine, fullRebuild);
	}
	public static void refreshMetrics(LineNumberView view) {
		view.updateFontMetrics();
	}
	public static JTextComponent getTextComponent(LineNumberView view) {
		return view.textComponent;
	}

}
