package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

import com.renlero.halo.gui.Halo;

/**
 * The preferences window: the folder the open dialogs start in and the list
 * of recent plug-ins (kept by RecentStore), and the look and feel (through
 * Halo's look-and-feel dialog). OK stores the folder; Cancel and closing the
 * window leave it as it was. Its buttons come from its button UI
 * (PanelButtonUI), by index: 0 OK, 1 Cancel.
 */
public class Window2 extends JComponent implements ActionListener {

	final JTextField folderField = new JTextField(30);
	private final JButton browseButton = new JButton("...");
	private final JButton lafButton = new JButton("Look and Feel...");
	private final JButton clearRecentButton = new JButton("Clear Recent Plug-ins");
	private final PanelButtonUI buttonUI = new Buttons();
	private final CloseAction closeAction = new CloseAction(this);
	private Halo halo;
	private JDialog dialog;

	public Window2() {
		setLayout(new BorderLayout(0, 11));
		setBorder(new EmptyBorder(12, 12, 11, 11));

		JPanel folderRow = new JPanel(new BorderLayout(5, 0));
		JLabel folderLabel = new JLabel("Default folder:");
		folderLabel.setLabelFor(folderField);
		folderRow.add(folderLabel, BorderLayout.WEST);
		folderRow.add(folderField, BorderLayout.CENTER);
		folderRow.add(browseButton, BorderLayout.EAST);
		JPanel settings = new JPanel(new BorderLayout(0, 5));
		settings.add(folderRow, BorderLayout.NORTH);
		JPanel more = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		more.add(lafButton);
		more.add(clearRecentButton);
		settings.add(more, BorderLayout.SOUTH);
		add(settings, BorderLayout.CENTER);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		buttons.add(buttonUI.createButton(this, 0));
		buttons.add(buttonUI.createButton(this, 1));
		add(buttons, BorderLayout.SOUTH);

		browseButton.addActionListener(this);
		lafButton.addActionListener(this);
		clearRecentButton.addActionListener(this);
		getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), closeAction);
		getActionMap().put(closeAction, closeAction);
	}

	public final void showFor(Halo halo) {
		this.halo = halo;
		folderField.setText(RecentStore.getLastUser());
		dialog = new JDialog(JOptionPane.getFrameForComponent(halo), "Preferences", true);
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		dialog.addWindowListener(closeAction);
		dialog.getContentPane().add(this, BorderLayout.CENTER);
		dialog.pack();
		dialog.setLocationRelativeTo(halo);
		dialog.setVisible(true);
	}

	public final void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		if (source == browseButton) {
			JFileChooser chooser = new JFileChooser(new File(folderField.getText()));
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
				folderField.setText(chooser.getSelectedFile().getAbsolutePath());
		} else if (source == lafButton) {
			halo.doChooselaf();
		} else if (source == clearRecentButton) {
			RecentStore.clearRecentNames();
			halo.updatePluginMenu(null, null);
		}
	}

	/** Stores the settings of the window. */
	final void apply() {
		RecentStore.setLastUser(folderField.getText());
	}

	public final void close() {
		if (dialog != null) {
			dialog.setVisible(false);
			dialog.dispose();
			dialog = null;
		}
	}

	/** Makes the window's buttons: 0 OK (stores and closes), 1 Cancel. */
	private static final class Buttons extends PanelButtonUI {

		public final JButton createButton(final Window2 window, int index) {
			if (index == 1) {
				JButton cancel = new JButton("Cancel");
				cancel.addActionListener(window.closeAction);
				return cancel;
			}
			JButton ok = new JButton("OK");
			ok.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					window.apply();
					window.close();
				}
			});
			return ok;
		}
	}
}
