package unnamed;

import javax.swing.JPanel;

/**
 * An empty wizard card: the step shows only its title and description.
 */
public final class BlankCard extends JPanel {
}
