package unnamed;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A wizard card with a header: the title, subtitle, icon and banner image above the card's content,
 * and a footer below it.
 */
public class RichItem extends HeaderedInfoPanel {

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
}
