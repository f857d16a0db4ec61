/*
 * Reacts to combo box selections by matching the selected item against three stored labels and
 * setting two flags on the owner's state. One label enables only the first flag, another only the
 * second, and the third disables both; an item matching none leaves the state unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public final class ComboModeListener implements ActionListener {

    public final ModeOwner owner;

    private final JComboBox combo;

    /**
     * Each label is compared with equals against the selected item; the checks below run in the
     * order 2, 1, 0.
     */
    private static String[] labels = new String[] {"", "", ""};

    // The labels are stored XOR-masked and unmasked once when the class loads.
    static {
        for (int n = 0; n < labels.length; n++) {
            char[] chars = labels[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 18;
                        break;
                    case 1:
                        key = 28;
                        break;
                    case 2:
                        key = 21;
                        break;
                    case 3:
                        key = 5;
                        break;
                    default:
                        key = 89;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            labels[n] = new String(chars).intern();
        }
    }

    public ComboModeListener(ModeOwner modeowner, JComboBox jcombobox) {
        owner = modeowner;
        combo = jcombobox;
    }

    public final void actionPerformed(ActionEvent actionevent) {
        // Needs a selected item, since equals is called on it.
        Object obj = combo.getSelectedItem();
        if (obj.equals(labels[2])) {
            // Each branch disables the other flag before enabling its own, so the two are never
            // both on between these calls.
            ModeOwner.getState(owner).setSecondEnabled(false);
            ModeOwner.getState(owner).setFirstEnabled(true);
        } else if (obj.equals(labels[1])) {
            ModeOwner.getState(owner).setFirstEnabled(false);
            ModeOwner.getState(owner).setSecondEnabled(true);
        } else if (obj.equals(labels[0])) {
            ModeOwner.getState(owner).setFirstEnabled(false);
            ModeOwner.getState(owner).setSecondEnabled(false);
        }
    }
}
