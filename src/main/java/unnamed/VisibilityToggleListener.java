/*
 * Toggles a details panel together with a left and a right panel, relabels the toggle button and
 * repacks the frame.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public final class VisibilityToggleListener implements ActionListener {

    public final MainWindow2 frame;
    private final JPanel detailsPanel;
    private final JPanel leftPanel;
    private final JPanel rightPanel;
    private final JButton toggleButton;
    private static String[] localize = {
        "",
        ""
    };

    public VisibilityToggleListener(MainWindow2 frame,
                                    JPanel detailsPanel,
                                    JPanel leftPanel,
                                    JPanel rightPanel,
                                    JButton toggleButton) {
        this.frame = frame;
        this.detailsPanel = detailsPanel;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.toggleButton = toggleButton;
    }

    public final void actionPerformed(ActionEvent event) {
        // The new visibility is the opposite of the details panel's current state, and all three
        // panels take that value, so they end up in step even if they had diverged.
        boolean visible = !detailsPanel.isVisible();
        detailsPanel.setVisible(visible);
        leftPanel.setVisible(visible);
        rightPanel.setVisible(visible);
        // Label 0 is chosen when showing and 1 when hiding, and it passes through
        // MainWindow2.localize; pack then resizes the frame to fit the changed layout.
        String label = localize[visible ? 0 : 1];
        toggleButton.setText(MainWindow2.localize(label));
        frame.pack();
    }
}
