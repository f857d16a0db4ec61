/*
 * Paints one frame for a given step: it fills the clipped area with the background color of that
 * step, then draws the background painter with the step's foreground color as XOR color, the
 * foreground painter with that color as override color, and the background painter once more in
 * XOR. Colors are taken from the two ColorProvider instances anew for each call, so they can
 * change from step to step. The wrapper's XOR and override colors are both cleared before
 * returning.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Füllt den Hintergrund und zeichnet Hinter- und Vordergrund mit den jeweils
 * aktuellen Farben übereinander.
 */
public class LayeredPainter implements Painter
{
    private final ColorProvider foregroundColor;
    private final ColorProvider backgroundColor;
	private final Painter foregroundPainter;
	private final Painter backgroundPainter;

	public LayeredPainter(
		ColorProvider foregroundColor,
		ColorProvider backgroundColor,
		Painter foregroundPainter,
		Painter backgroundPainter)
	{
	    this.foregroundColor = foregroundColor;
	    this.backgroundColor = backgroundColor;
		this.foregroundPainter = foregroundPainter;
		this.backgroundPainter = backgroundPainter;
	}

	public final void paint(Graphics g, long step)
	{
	    Color currentBackgroundColor = backgroundColor.getColor(step);
	    // The Graphics must have a clip set, since its bounds are dereferenced; the fill starts at
	    // the origin and uses only the clip's width and height.
	    Rectangle bounds = g.getClipBounds();
	    g.setPaintMode();
	    g.setColor(currentBackgroundColor);
	    g.fillRect(0, 0, bounds.width, bounds.height);
	    
	    OverridableGraphics og = new OverridableGraphics((Graphics2D)g);
	    Color currentForegroundColor = foregroundColor.getColor(step);
	    og.setXorColor(currentForegroundColor);
		backgroundPainter.paint(og, step);

		og.setXorColor(null);
		og.setOverrideColor(currentForegroundColor);
		foregroundPainter.paint(og, step);

		// The cast selects the setOverrideColor overload that takes a Color.
		og.setOverrideColor((Color) null);
		og.setXorColor(currentForegroundColor);
		backgroundPainter.paint(og, step);

		og.setXorColor(null);
	}
}
