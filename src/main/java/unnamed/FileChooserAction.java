/*
 * Button handler that lets the user pick a file for a text field through the chooser held by an
 * ExportDialog. It sets the chooser's title and seeds it with the field's current path. It then
 * shows the chooser with a button label taken from ExportDialog.getString. The chosen path is
 * written back only when the dialog returns 0.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JTextField;

public final class FileChooserAction implements ActionListener {
	public final ExportDialog owner;

	private final String title;

	private final JTextField pathField;

	private static String key;
	// XOR-decodes the string constant
	static {
		char[] text = "".toCharArray();
		int length = text.length;
		char[] chars = text;
		for (int i = 0; (length = length) > i; i++) {
			char[] target = chars;
			int index = i;
			char c = target[index];
			int mask;
			switch (i % 5) {
			case 0:
				mask = 126;
				break;
			case 1:
				mask = 86;
				break;
			case 2:
				mask = 64;
				break;
			case 3:
				mask = 2;
				break;
			default:
				mask = 110;
				break;
			}
			target[index] = (char) (c ^ mask);
		}
		String s = new String(chars).intern();
		int i = length;
		key = s;
	}

	public FileChooserAction(ExportDialog owner, String title,
			JTextField pathField) {
		this.owner = owner;
		this.title = title;
		this.pathField = pathField;
	}

	public final void actionPerformed(ActionEvent event) {
		// The chooser is shared through the dialog, so its title and selection are reset on every
		// click.
		ExportDialog
				.getChooser(owner).setDialogTitle(title);
		ExportDialog.getChooser(owner).setSelectedFile(
				new File(pathField.getText()));
		// Only a return of 0 copies the selected path into the field; any other result leaves the
		// field as it was.
		if (ExportDialog
				.getChooser(owner).showDialog(owner, ExportDialog
						.getString(key)) == 0) {
			pathField.setText(ExportDialog.getChooser(owner).getSelectedFile()
					.getPath());
		}
	}
}
