package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A wizard card with a header (title, subtitle, icon, images), content and a footer; its
 * subclasses lay these parts out.
 */
public abstract class HeaderedInfoPanel extends InfoPanel {

    protected final JLabel titleLabel = new JLabel();
    protected final JLabel subtitleLabel = new JLabel();
    protected final JLabel imageLabel = new JLabel();
    protected final JLabel secondaryImageLabel = new JLabel();
    protected final JLabel footerLabel = new JLabel();
    protected final JPanel contentPanel = new JPanel(new BorderLayout());

    public void addContent(Component c) {
        contentPanel.removeAll();
        if (c != null) {
            contentPanel.add(c, BorderLayout.CENTER);
        }
        contentPanel.revalidate();
        contentPanel.repaint();
    }

    public void setTitle(String s) {
        titleLabel.setText(s);
    }

    public void setSubtitle(String s) {
        subtitleLabel.setText(s);
    }

    public void setImage(ImageIcon ii) {
        imageLabel.setIcon(ii);
    }

    public void setSecondaryImage(ImageIcon ii) {
        secondaryImageLabel.setIcon(ii);
    }

    public void setIcon(Icon i) {
        titleLabel.setIcon(i);
    }

    public void setFooter(String s) {
        footerLabel.setText(s);
    }
}
