package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

/**
 * A wizard card shown with the list of all steps beside it: a header with the
 * title, subtitle, icon and image, the steps on the left (the current one
 * selected, not clickable), the card's content in the middle and a footer.
 */
public class ListItem extends InfoPanel {

    private final JLabel titleLabel = new JLabel();
    private final JLabel subtitleLabel = new JLabel();
    private final JLabel imageLabel = new JLabel();
    private final JLabel secondaryImageLabel = new JLabel();
    private final JLabel footerLabel = new JLabel();
    private final JPanel contentPanel = new JPanel(new BorderLayout());

    public ListItem(ListModel steps, ListSelectionModel selection) {
        setLayout(new BorderLayout());
        NonInteractiveList list = new NonInteractiveList(this, steps);
        list.setSelectionModel(selection);
        list.setFocusable(false);

        JPanel texts = new JPanel(new BorderLayout());
        texts.setOpaque(false);
        texts.add(titleLabel, BorderLayout.NORTH);
        texts.add(subtitleLabel, BorderLayout.CENTER);
        JPanel header = new JPanel(new BorderLayout());
        header.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        header.add(texts, BorderLayout.CENTER);
        header.add(imageLabel, BorderLayout.EAST);

        JPanel side = new JPanel(new BorderLayout());
        side.add(list, BorderLayout.CENTER);
        side.add(secondaryImageLabel, BorderLayout.SOUTH);

        add(header, BorderLayout.NORTH);
        add(side, BorderLayout.WEST);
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
