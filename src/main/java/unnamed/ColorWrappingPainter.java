/*
 * Wraps another painter so it draws in a colour chosen per frame by a ColorProvider, then puts
 * back the colour the Graphics had before.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;

public class ColorWrappingPainter implements Painter {
	private final ColorProvider colorProvider;
	private final Painter delegate;

	public ColorWrappingPainter(final ColorProvider colorProvider, final Painter delegate) {
		this.colorProvider = colorProvider;
		this.delegate = delegate;
	}

	@Override
	public final void paint(final Graphics graphics, final long frame) {
		// Saving the colour first lets later painters sharing this Graphics see the original
		// colour after the delegate has drawn.
		final Color current = graphics.getColor();
		graphics.setColor(this.colorProvider.getColor(frame));
		this.delegate.paint(graphics, frame);
		graphics.setColor(current);
	}
}
