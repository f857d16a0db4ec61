package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A wizard card without title or description: the header image on its left side and the card's
 * content beside it.
 */
public class ToolbarPanel extends InfoPanel {

    private final JLabel secondaryImageLabel = new JLabel();
    private final JPanel contentPanel = new JPanel(new BorderLayout());

    public ToolbarPanel() {
        setLayout(new BorderLayout());
        secondaryImageLabel.setVerticalAlignment(JLabel.TOP);
        add(secondaryImageLabel, BorderLayout.WEST);
        add(contentPanel, BorderLayout.CENTER);
    }

    public void addContent(Component c) {
        contentPanel.removeAll();
        if (c != null) {
            contentPanel.add(c, BorderLayout.CENTER);
        }
        contentPanel.revalidate();
        contentPanel.repaint();
    }

    public void setSecondaryImage(ImageIcon ii) {
        secondaryImageLabel.setIcon(ii);
    }

    /** A card without title shows no texts. */
    public void setTitle(String s) {
    }

    public void setSubtitle(String s) {
    }

    public void setImage(ImageIcon ii) {
    }

    public void setIcon(Icon i) {
    }

    public void setFooter(String s) {
    }
}
