package unnamed;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A help wizard card with two lists: the selected entry of the left one is copied to the right one
 * (once), and the selected entry of the right one can be removed again.
 */
public final class ListOwner extends JPanel {

    public final HelpPanel owner;
    public final Wizard wizard;

    public ListOwner(HelpPanel owner, Wizard wizard) {
        super(new BorderLayout(6, 0));
        this.owner = owner;
        this.wizard = wizard;
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        JList source = new JList(new DefaultListModel());
        JList target = new JList(new DefaultListModel());
        source.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        target.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JButton add = new BasicArrowButton(SwingConstants.EAST);
        JButton remove = new BasicArrowButton(SwingConstants.WEST);
        add.addActionListener(new ListTransferListener(this, source, target));
        remove.addActionListener(new RemoveSelectedListener(this, target));
        JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 6));
        buttons.add(add);
        buttons.add(remove);
        JPanel middle = new JPanel(new BorderLayout());
        middle.add(buttons, BorderLayout.NORTH);
        JPanel lists = new JPanel(new GridLayout(1, 2, 6, 0));
        lists.add(new JScrollPane(source));
        lists.add(new JScrollPane(target));
        add(lists, BorderLayout.CENTER);
        add(middle, BorderLayout.EAST);
    }
}
