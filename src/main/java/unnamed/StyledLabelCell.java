/*
 * Renders values through one label that is reused for every value. bindValue asks the owner for
 * the text, tooltip, icon and a style AttributeSet, using whichever of ValueConverter,
 * IconFormatter and AttributeSource the owner implements. applyAttributes then turns the
 * attributes into font, colour, alignment and hyperlink settings. The two alignment fields are the
 * defaults used whenever the attributes say nothing about alignment.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

public class StyledLabelCell extends AbstractCellRenderer {
  public JLabel label;
  public int horizontalAlignment = SwingConstants.LEADING;
  public int verticalAlignment = SwingConstants.CENTER;

  public StyledLabelCell() {
    this.label = createLabel();
  }

  /**
   * Accepts the five horizontal SwingConstants values a JLabel supports; anything else throws
   * IllegalArgumentException and leaves the field unchanged.
   */
  public final void setHorizontalAlignment(int alignment) {
    switch (alignment) {
    case SwingConstants.CENTER:
    case SwingConstants.LEADING:
    case SwingConstants.LEFT:
    case SwingConstants.RIGHT:
    case SwingConstants.TRAILING:
      horizontalAlignment = alignment;
      break;
    default:
      throw new IllegalArgumentException(strings[0]);
    }
  }

  public final int getHorizontalAlignment() {
    return horizontalAlignment;
  }

  /**
   * Accepts only TOP, CENTER and BOTTOM.
   */
  public final void setVerticalAlignment(int alignment) {
    switch (alignment) {
    case SwingConstants.BOTTOM:
    case SwingConstants.CENTER:
    case SwingConstants.TOP:
      verticalAlignment = alignment;
      break;
    default:
      throw new IllegalArgumentException(strings[2]);
    }
  }

  public final int getVerticalAlignment() {
    return verticalAlignment;
  }

  public final JLabel createLabel() {
    return new HyperlinkLabel();
  }

  public final Component getComponent() {
    return label;
  }

  @Override
  public void bindValue(Object value) {
    ColorScheme2 o = getOwner();
    if (o instanceof ValueConverter) {
      ValueConverter vc = (ValueConverter) o;
      // The text comes from the format call after consume(Flag.first) and the tooltip from the
      // call after consume(Flag.second); a null text is shown as empty, and a null tooltip removes
      // the tooltip.
      vc.consume(Flag.first);
      String s = vc.format(value);
      label.setText(s != null ? s : "");
      vc.consume(Flag.second);
      s = vc.format(value);
      label.setToolTipText(s);
    } else {
      label.setText(value != null ? value.toString() : ""); //$NON-NLS-1$
      label.setToolTipText(null);
    }

    if (o instanceof IconFormatter) {
      IconFormatter fmt = (IconFormatter) o;
      fmt.setTag(Tag.PRIMARY);
      Icon ico = fmt.getIcon(value);
      label.setIcon(ico);
    } else {
      // Clearing the icon stops a value that has none from keeping the icon left on the shared
      // label by an earlier value.
      label.setIcon(null);
    }

    if (o instanceof AttributeSource) {
      AttributeSet attrs = ((AttributeSource) o).getAttributes(value);
      applyAttributes(label, attrs);
    } else {
      // Passing null resets alignment and hyperlink state to the defaults.
      applyAttributes(label, null);
    }
  }

  private final void applyAttributes(JLabel comp, AttributeSet attrs) {
    if (attrs == null) {
      comp.setHorizontalAlignment(horizontalAlignment);
      comp.setVerticalAlignment(verticalAlignment);
      if (comp instanceof HyperlinkLabel) {
        HyperlinkLabel hyperlink = (HyperlinkLabel) comp;
        hyperlink.setUnderlined(false);
        hyperlink.setStrikeThrough(false);
        hyperlink.setLink((URL) null);
      }
      return;
    }

    String family = (String) attrs.getAttribute(StyleConstants.FontFamily);
    Integer size = (Integer) attrs.getAttribute(StyleConstants.FontSize);
    Boolean bold = (Boolean) attrs.getAttribute(StyleConstants.Bold);
    Boolean italic = (Boolean) attrs.getAttribute(StyleConstants.Italic);

    Font f = comp.getFont();

    // The font is rebuilt only when at least one font attribute is present. A missing bold or
    // italic counts as false, so the style comes from the attributes rather than from the current
    // font. Example: Dialog plain 12 with only Bold true gives style BOLD and size 12, and, with
    // no family given, deriveFont(BOLD, 12).
    if (family != null || size != null || bold != null || italic != null) {
      if (f != null) {
        int style = 0;
        if (Boolean.TRUE.equals(bold)) {
          style |= Font.BOLD;
        }
        if (Boolean.TRUE.equals(italic)) {
          style |= Font.ITALIC;
        }
        int sz = size == null ? f.getSize() : size.intValue();
        if (family != null && !f.getFamily().equals(family)) {
          comp.setFont(new Font(family, style, sz));
        } else {
          // Skips setFont when the style and size already match.
          if (style != f.getStyle() || sz != f.getSize()) {
            comp.setFont(f.deriveFont(style, sz));
          }
        }
      }
    }

    // Runs after bindValue has set the owner's icon, so an icon attribute takes precedence over
    // it.
    Object icon = attrs.getAttribute(StyleConstants.IconAttribute);
    if (icon instanceof Icon) {
      comp.setIcon((Icon) icon);
    }

    Object foregroundColor = attrs.getAttribute(StyleConstants.Foreground);
    if (foregroundColor instanceof Color) {
      comp.setForeground((Color) foregroundColor);
    }

    Object backgroundColor = attrs.getAttribute(StyleConstants.Background);
    if (backgroundColor instanceof Color) {
      comp.setBackground((Color) backgroundColor);
    }

    if (comp instanceof HyperlinkLabel) {
      HyperlinkLabel hyperlink = (HyperlinkLabel) comp;
      hyperlink.setUnderlined(StyleConstants.isUnderline(attrs));
      hyperlink.setStrikeThrough(StyleConstants.isStrikeThrough(attrs));
      // The link is read under the key strings[1] and is cleared when that value is not a URL.
      Object url = attrs.getAttribute(strings[1]);
      if (url instanceof URL) {
        hyperlink.setLink((URL) url);
      } else {
        hyperlink.setLink((URL) null);
      }
    }

    Object horizontalAlignment = attrs.getAttribute(StyleConstants.Alignment);
    if (horizontalAlignment instanceof Integer) {
      int x = ((Integer) horizontalAlignment).intValue();
      if (x == StyleConstants.ALIGN_LEFT) {
        comp.setHorizontalAlignment(SwingConstants.LEFT);
      } else if (x == StyleConstants.ALIGN_CENTER) {
        comp.setHorizontalAlignment(SwingConstants.CENTER);
      } else if (x == StyleConstants.ALIGN_RIGHT) {
        comp.setHorizontalAlignment(SwingConstants.RIGHT);
      } else if (x == StyleConstants.ALIGN_JUSTIFIED) {
        // ALIGN_JUSTIFIED is shown centered; any other integer leaves the label's current
        // alignment as it is.
        comp.setHorizontalAlignment(SwingConstants.CENTER);
      }
    } else {
      comp.setHorizontalAlignment(this.horizontalAlignment);
    }

    Object verticalAlignment = attrs.getAttribute(AttributeKeys.levelKey);
    if (verticalAlignment instanceof Integer) {
      int y = ((Integer) verticalAlignment).intValue();
      if (y == 0) {
        comp.setVerticalAlignment(SwingConstants.TOP);
      } else if (y == 1) {
        comp.setVerticalAlignment(SwingConstants.CENTER);
      } else if (y == 2) {
        comp.setVerticalAlignment(SwingConstants.BOTTOM);
      } else if (y == 3) {
        comp.setVerticalAlignment(SwingConstants.CENTER);
      } else {
        // Unlike the horizontal case, an unmapped integer here falls back to the default vertical
        // alignment.
        comp.setVerticalAlignment(this.verticalAlignment);
      }
    } else {
      comp.setVerticalAlignment(this.verticalAlignment);
    }

    // Handled last, so a UrlKey overrides the attribute foreground and the tooltip set in
    // bindValue; the tooltip uses the key's first part, or the URL's external form when that part
    // is null.
    Object url = attrs.getAttribute(AttributeKeys.ruleKey);
    if (url instanceof UrlKey) {
      UrlKey hk = (UrlKey) url;
      if (comp instanceof HyperlinkLabel) {
        ((HyperlinkLabel) comp).setUnderlined(true);
      }
      comp.setForeground(Color.blue);
      String firstPart = hk.getFirstPart();
      if (firstPart == null) {
        firstPart = hk.getUrl().toExternalForm();
      }
      comp.setToolTipText(firstPart);
    }
  }

  public final void updateUI() {
    // label is a public field and may have been set to null.
    if (label != null) {
      label.updateUI();
    }
  }

  public final void setComponentOpaque(boolean isOpaque) {
    if (label != null) {
      label.setOpaque(isOpaque);
    }
  }

  private static String unscramble(String source) {
    char[] chars = source.toCharArray();
    int n = chars.length;
    for (int i = 0; i < n; i++) {
      int mask;
      switch (i % 5) {
      case 0:
        mask = 96;
        break;
      case 1:
        mask = 122;
        break;
      case 2:
        mask = 82;
        break;
      case 3:
        mask = 82;
        break;
      default:
        mask = 82;
        break;
      }
      // Each character is XORed with a mask picked by its index mod 5, and the result is interned.
      chars[i] ^= mask;
    }
    return new String(chars).intern();
  }

  /**
   * Indices 0 and 2 are the messages for invalid horizontal and vertical alignments; index 1 is
   * the hyperlink attribute key.
   */
  private static String[] strings = {
      unscramble(""),
      unscramble(""),
      unscramble("")
  };
}
