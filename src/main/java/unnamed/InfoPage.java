package unnamed;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * A help wizard page: a large label above a description text.
 */
public final class InfoPage extends JPanel {

    public final HelpPanel owner;
    private final JLabel label = new JLabel();
    private final JTextArea description = new JTextArea();

    public InfoPage(HelpPanel owner) {
        super(new BorderLayout(0, 12));
        this.owner = owner;
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        label.setFont(label.getFont().deriveFont(Font.BOLD, label.getFont().getSize2D() * 1.5f));
        description.setEditable(false);
        description.setLineWrap(true);
        description.setWrapStyleWord(true);
        description.setOpaque(false);
        add(label, BorderLayout.NORTH);
        add(description, BorderLayout.CENTER);
    }

    public final void setLabel(String text) {
        label.setText(text);
    }

    public final void setDescription(String text) {
        description.setText(text);
    }
}
