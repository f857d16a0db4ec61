/*
 * Paints through a delegate with a font chosen by the tick count, then puts back the font the
 * Graphics had before, so later painting on the same Graphics is unaffected.
 */
package unnamed;

import java.awt.Font;
import java.awt.Graphics;

public
class FontWrappingRenderer implements Painter {

    private final FontProvider fontProvider;
    private final Painter delegate;

    public
    FontWrappingRenderer(FontProvider fontProvider, Painter delegate) {
        this.fontProvider = fontProvider;
        this.delegate = delegate;
    }

    public final
    void paint(Graphics g, long ticks) {
        Font oldFont = g.getFont();
        Font newFont = this.fontProvider.getFont(ticks);
        g.setFont(newFont);
        this.delegate.paint(g, ticks);
        g.setFont(oldFont);
    }
}
