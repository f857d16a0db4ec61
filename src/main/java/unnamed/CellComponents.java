package unnamed;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.function.UnaryOperator;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * The editor component of a ValueCellEditor: an icon label beside a text
 * field. Subclasses make the two parts.
 */
public abstract class CellComponents extends JPanel {

    private final JComponent iconLabel;
    private final JComponent textField;

    public CellComponents() {
        super(new BorderLayout());
        setOpaque(false);
        iconLabel = createLabel();
        textField = createTextField();
        add(iconLabel, BorderLayout.WEST);
        add(textField, BorderLayout.CENTER);
    }

    public abstract JComponent createLabel();

    public abstract JComponent createTextField();

    public static Border createBorder() {
        return BorderFactory.createEmptyBorder(1, 1, 1, 1);
    }

    public final JComponent getIconLabel() {
        return iconLabel;
    }

    public final JComponent getTextField() {
        return textField;
    }

    /** Shows the text field in the selection colours or in its own. */
    public final void setSelected(boolean selected) {
        textField.setBackground(UIManager.getColor(selected ? "List.selectionBackground" : "TextField.background"));
        textField.setForeground(UIManager.getColor(selected ? "List.selectionForeground" : "TextField.foreground"));
    }

    /** How an icon is shown: selected, it is tinted with the selection colour. */
    public final UnaryOperator<Icon> getIconStyle(boolean selected) {
        if (!selected) {
            return UnaryOperator.identity();
        }
        return icon -> icon == null ? null : new Icon() {
            public void paintIcon(Component c, Graphics g, int x, int y) {
                icon.paintIcon(c, g, x, y);
                Color tint = UIManager.getColor("List.selectionBackground");
                if (tint != null && g instanceof Graphics2D) {
                    Graphics2D g2 = (Graphics2D) g.create();
                    g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_ATOP, 0.4f));
                    g2.setColor(tint);
                    g2.fillRect(x, y, icon.getIconWidth(), icon.getIconHeight());
                    g2.dispose();
                }
            }

            public int getIconWidth() {
                return icon.getIconWidth();
            }

            public int getIconHeight() {
                return icon.getIconHeight();
            }
        };
    }
}
