package unnamed;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicSeparatorUI;

/**
 * Paints a horizontal LabeledSeparator as its label with a line on either
 * side, the label placed left, centred or right by the separator's alignment.
 * A separator without label, or a vertical one, is painted as a plain line.
 */
public class SeparatorUIDelegate extends BasicSeparatorUI {

	private static final int GAP = 4;

	public SeparatorUIDelegate() {
	}

	/** The label is written in the font of labels unless one was set. */
	protected final void installDefaults(JSeparator s) {
		super.installDefaults(s);
		Font font = s.getFont();
		if (font == null || font instanceof UIResource)
			s.setFont(UIManager.getFont("Label.font"));
	}

	private static String labelOf(JComponent c) {
		LabeledSeparator separator = (LabeledSeparator) c;
		if (separator.getOrientation() != SwingConstants.HORIZONTAL)
			return null;
		String label = separator.getLabel();
		return label == null || label.length() == 0 ? null : label;
	}

	public final void paint(Graphics g, JComponent c) {
		String label = labelOf(c);
		if (label == null) {
			super.paint(g, c);
			return;
		}

		Dimension size = c.getSize();
		FontMetrics metrics = c.getFontMetrics(c.getFont());
		int textWidth = metrics.stringWidth(label);
		int textX;
		switch (((LabeledSeparator) c).getAlignment()) {
			case SwingConstants.CENTER:
				textX = (size.width - textWidth) / 2;
				break;
			case SwingConstants.RIGHT:
			case SwingConstants.TRAILING:
				textX = size.width - textWidth;
				break;
			default:
				textX = 0;
				break;
		}
		int lineY = size.height / 2;

		g.setColor(c.getForeground());
		g.drawString(label, textX, (size.height - metrics.getHeight()) / 2 + metrics.getAscent());
		if (textX - GAP > 0)
			g.drawLine(0, lineY, textX - GAP, lineY);
		if (textX + textWidth + GAP < size.width)
			g.drawLine(textX + textWidth + GAP, lineY, size.width - 1, lineY);
	}

	public final Dimension getPreferredSize(JComponent c) {
		String label = labelOf(c);
		if (label == null)
			return super.getPreferredSize(c);

		FontMetrics metrics = c.getFontMetrics(c.getFont());
		return new Dimension(metrics.stringWidth(label) + 2 * GAP, Math.max(metrics.getHeight(), 2));
	}

	public final Dimension getMinimumSize(JComponent c) {
		return getPreferredSize(c);
	}
}
