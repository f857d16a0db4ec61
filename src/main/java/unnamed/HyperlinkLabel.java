package unnamed;

import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.net.URL;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * A label that can underline or strike through its text and carry a link;
 * with a link it shows the hand cursor.
 */
public class HyperlinkLabel extends JLabel {

    private URL link;
    private boolean underlined;
    private boolean strikeThrough;

    public HyperlinkLabel() {
    }

    public final void setLink(URL link) {
        this.link = link;
        setCursor(link != null ? Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) : null);
    }

    public final URL getLink() {
        return link;
    }

    public final void setUnderlined(boolean underlined) {
        if (this.underlined != underlined) {
            this.underlined = underlined;
            repaint();
        }
    }

    public final void setStrikeThrough(boolean strikeThrough) {
        if (this.strikeThrough != strikeThrough) {
            this.strikeThrough = strikeThrough;
            repaint();
        }
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        String text = getText();
        if ((!underlined && !strikeThrough) || text == null || text.length() == 0 || getFont() == null) {
            return;
        }
        FontMetrics metrics = g.getFontMetrics(getFont());
        Insets insets = getInsets();
        Rectangle view = new Rectangle(insets.left, insets.top,
                getWidth() - insets.left - insets.right, getHeight() - insets.top - insets.bottom);
        Rectangle iconRect = new Rectangle();
        Rectangle textRect = new Rectangle();
        String shown = SwingUtilities.layoutCompoundLabel(this, metrics, text, getIcon(),
                getVerticalAlignment(), getHorizontalAlignment(),
                getVerticalTextPosition(), getHorizontalTextPosition(),
                view, iconRect, textRect, getIconTextGap());
        int width = metrics.stringWidth(shown);
        int baseline = textRect.y + metrics.getAscent();
        g.setColor(getForeground());
        if (underlined) {
            g.drawLine(textRect.x, baseline + 1, textRect.x + width - 1, baseline + 1);
        }
        if (strikeThrough) {
            int middle = baseline - metrics.getAscent() / 3;
            g.drawLine(textRect.x, middle, textRect.x + width - 1, middle);
        }
    }
}
