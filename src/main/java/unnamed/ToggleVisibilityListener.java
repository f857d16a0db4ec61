/*
 * Button action that shows or hides a panel, relabels the button for the new state, and repacks
 * the frame.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public final class ToggleVisibilityListener implements ActionListener {
	
	public final MainFrame frame;
	private final JPanel panel;
	private final JButton button;

	public ToggleVisibilityListener(final MainFrame frame, final JPanel panel, final JButton button) {
		super();
		this.frame = frame;
		this.panel = panel;
		this.button = button;
	}

	public final void actionPerformed(final ActionEvent actionEvent) {
		// The new state is the opposite of the current one, and it drives both the panel's
		// visibility and the button label.
		final boolean b = !this.panel.isVisible();
		this.panel.setVisible(b);
		// labels[1] is used once the panel is visible and labels[0] once it is hidden; both are
		// keys passed through MainFrame.localize.
		this.button.setText(MainFrame.localize(b ? ToggleVisibilityListener.labels[1] : ToggleVisibilityListener.labels[0]));
		// pack recomputes the frame size so that the frame grows or shrinks with the panel.
		this.frame.pack();
	}

	private static String[] labels = new String[2];

	// Decodes the button label keys.
	static {
			{
				final char[] charArray = "".toCharArray();
				for (int i = 0, length; (length = charArray.length) > i; i++) {
					charArray[i] ^= ((i % 5 == 0) ? '5'
							: (i % 5 == 1) ? '?' : (i % 5 == 2) ? 'Z'
									: (i % 5 == 3) ? '8' : 'P');
				}
				labels[0] = new String(charArray).intern();
			}
			{
				final char[] charArray = "".toCharArray();
				for (int i = 0, length; (length = charArray.length) > i; i++) {
					charArray[i] ^= ((i % 5 == 0) ? '5'
							: (i % 5 == 1) ? '?' : (i % 5 == 2) ? 'Z'
									: (i % 5 == 3) ? '8' : 'P');
				}
				labels[1] = new String(charArray).intern();
			}
	}
}
