package unnamed;

import java.awt.Graphics;

/**
 * Paints a text of an animation, the text and its baseline position taken
 * for the time painted, in the colour and font of the graphics.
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
		String s = text.getString(time);
		if (s != null)
			g.drawString(s, x.lookup(time), y.lookup(time));
	}
}
