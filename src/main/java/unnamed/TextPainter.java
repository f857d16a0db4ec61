package unnamed;

import java.awt.Graphics;

/**
 * Draws the text of its source at the position of its two tracks, in the graphics' current
 * font and colour.
 */
public class TextPainter implements Painter {
	private final StringSource text;
	private final LongToIntMapper x;
	private final LongToIntMapper y;

	public TextPainter(StringSource text, LongToIntMapper x, LongToIntMapper y) {
		this.text = text;
		this.x = x;
		this.y = y;
	}

	public final void paint(Graphics g, long time) {
		g.drawString(text.getString(time), x.lookup(time), y.lookup(time));
	}
}
