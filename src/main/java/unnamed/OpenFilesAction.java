/*
 * Lets the user replace the selected file entries of a FileChooserDialog list by picking files in
 * its file chooser. The current selection preloads the chooser. On approval, new FileLocation
 * entries are built and either swapped in at the same indices or, when the count differs, the old
 * entries are removed and the new ones added.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

public final class OpenFilesAction implements ActionListener {
	private static String titleKey;

	static {
		titleKey = decode("");
	}
	public final FileChooserDialog panel;

	/**
	 * Stored strings are encoded; each character is XORed with a repeating five-value key.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for(int i = 0; i < chars.length; i++) {
			int key;
			switch(i % 5) {
				case 0:
					key = 80;
					break;
				case 1:
					key = 24;
					break;
				case 2:
					key = 57;
					break;
				case 3:
					key = 74;
					break;
				default:
					key = 62;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public void actionPerformed(ActionEvent event) {
		// At least one selected row is expected, since files[0] is read unconditionally below.
		int[] indices = this.panel.list.getSelectedIndices();
		FileLocation location = null;
		File[] files = new File[indices.length];

		// the flag of the last selected item is passed on
		boolean enabled = false;
		for(int i = 0; i < files.length; ++i) {
			location = (FileLocation)((ListEditorPanel)this.panel).items.getElementAt(indices[i]);
			enabled = location.isEnabled();
			files[i] = location.getFile();
		}

		FileChooserDialog.getFileChooser(panel).setDialogTitle(FileChooserDialog.getString(titleKey));
		FileChooserDialog.getFileChooser(panel).setSelectedFile(files[0]);
		FileChooserDialog.getFileChooser(panel).setSelectedFiles(files);
		// 0 is JFileChooser.APPROVE_OPTION; cancelling leaves the list unchanged.
		if(FileChooserDialog.getFileChooser(panel).showOpenDialog(FileChooserDialog.getDialogParent(panel)) == 0) {
			files = FileChooserDialog.getFileChooser(panel).getSelectedFiles();
			FileLocation[] locations = FileChooserDialog.createLocations(this.panel, files, enabled);
			// Equal counts keep each new location at the index of the entry it replaces; for
			// example, rows 2 and 5 are replaced by the two picked files in order.
			if(indices.length == files.length) {
				this.panel.replaceItems(locations, indices);
			} else {
				this.panel.removeItems(indices);
				this.panel.addItems(locations);
			}
		}

	}

	public OpenFilesAction(FileChooserDialog panel) {
		this.panel = panel;
	}
}
