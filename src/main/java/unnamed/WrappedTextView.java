/*
 * Wrapping plain-text view that paints unselected text in colors chosen per style segment. On the
 * first draw of each paint pass, the document's reader is windowed and then advanced past each
 * position. Runs of segments that share a color are drawn as one chunk, and painted resets after
 * each paint so the next pass windows the reader again.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Segment;
import javax.swing.text.Utilities;
import javax.swing.text.WrappedPlainView;

public class WrappedTextView extends WrappedPlainView {

    public WindowedInputReader segmentCache;
    public boolean painted;
    public final ColorScheme colorScheme;

    public WrappedTextView(ColorScheme colorScheme, Element e) {
        super(e);
        this.colorScheme = colorScheme;
        // Requires the document to be a Document2; any other document throws ClassCastException
        // here.
        segmentCache = ((Document2) getDocument()).getReader();
        painted = false;
    }

    public void paint(Graphics g, Shape a) {
        super.paint(g, a);
        painted = false;
    }

    public int drawUnselectedText(Graphics g, int x, int y, int p0, int p1)
            throws BadLocationException {
        Document doc = getDocument();
        int chunkStart = p0;
        Color chunkColor = null;
        // Example: with p0=0, p1=10 and segments ending at 4 and 10 in colors A and B, 0..4 is
        // drawn in A when B first appears at p=4, then 4..10 in B after the loop.
        for (int p = p0; p < p1; ) {
            ensureLoaded(p);
            int end = Math.min(segmentCache.getEndPosition(), p1);
            // a segment that does not move forward finishes the range
            int next = end <= p ? p1 : end;
            Color levelColor = colorScheme.colorFor(segmentCache.styleKey);
            // Colors compare by reference, so equal but distinct Color objects still split the
            // chunk.
            if (levelColor != chunkColor && chunkColor != null) {
                g.setColor(chunkColor);
                Segment current = getLineBuffer();
                doc.getText(chunkStart, p - chunkStart, current);
                x = Utilities.drawTabbedText(current, x, y, g, this, chunkStart);
                chunkStart = p;
            }
            chunkColor = levelColor;
            p = next;
        }
        // Draws the last chunk, which covers the whole range when every segment shared one color.
        g.setColor(chunkColor);
        Segment rest = getLineBuffer();
        doc.getText(chunkStart, p1 - chunkStart, rest);
        return Utilities.drawTabbedText(rest, x, y, g, this, chunkStart);
    }

    public void ensureLoaded(int position) {
        try {
            if (!painted) {
                Document2 target = (Document2) getDocument();
                // The window starts where target.windowStart places it for this position and runs
                // to the document's end.
                segmentCache.setWindow(target.windowStart(position), target.getLength());
                painted = true;
            }
            // Advances until the current segment ends after position.
            while (segmentCache.getEndPosition() <= position)
                segmentCache.advance();
        } catch (Throwable all) {
            all.printStackTrace();
        }
    }
}
