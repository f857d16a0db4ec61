package unnamed;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

/**
 * A wizard card shown with the list of all steps beside it: a header with the
 * title, subtitle, icon and image, the steps on the left (the current one
 * selected, not clickable), the card's content in the middle and a footer.
 */
public class ListItem extends HeaderedInfoPanel {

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
}
