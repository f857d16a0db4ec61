package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A wizard card with a header: the title, subtitle, icon and banner image above the card's content,
 * and a footer below it.
 */
public class RichItem extends InfoPanel {

    private final JLabel titleLabel = new JLabel();
    private final JLabel subtitleLabel = new JLabel();
    private final JLabel imageLabel = new JLabel();
    private final JLabel secondaryImageLabel = new JLabel();
    private final JLabel footerLabel = new JLabel();
    private final JPanel contentPanel = new JPanel(new BorderLayout());

    public RichItem() {
        setLayout(new BorderLayout());
        JPanel texts = new JPanel(new BorderLayout());
        texts.setOpaque(false);
        texts.add(titleLabel, BorderLayout.NORTH);
        texts.add(subtitleLabel, BorderLayout.CENTER);
        JPanel header = new JPanel(new BorderLayout());
        header.setBackground(ButtonBarPaneUI.getBackgroundColor());
        header.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        header.add(texts, BorderLayout.CENTER);
        header.add(imageLabel, BorderLayout.EAST);
        header.add(secondaryImageLabel, BorderLayout.WEST);
        add(header, BorderLayout.NORTH);
        add(contentPanel, BorderLayout.CENTER);
        add(footerLabel, BorderLayout.SOUTH);
    }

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
