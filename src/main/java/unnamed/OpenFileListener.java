/*
 * Starts one export: it takes the file name from the dialog's chooser or a fallback and runs a
 * ConsoleTaskRunner with the dialog's source and target on a new thread.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

public class OpenFileListener implements ActionListener
{
	public final ExportDialog window;

	private static String defaultFileName;

static {
	           char[] cArray = new char[]{};
	           char[] key = {26, 57, 111, 70, 116};
			   int length = cArray.length;
			   for (int i = 0; length > i; ++i) {
				   cArray[i] ^= key[i % 5];
			   }
				defaultFileName = (new String(cArray)).intern();
}
	public OpenFileListener(ExportDialog window)
	{
		this.window = window;
	}

	public final void actionPerformed(ActionEvent event)
	{
		// Only one export may be started.
		if (!ExportDialog.exportStarted)
		{
			// Set before the thread starts, so later actions do nothing; the flag is static on
			// ExportDialog and so shared by every dialog.
			ExportDialog.exportStarted = true;
			File selectedFile = ExportDialog.fileChooserOf(this.window).getSelectedFile();
			String fileName = null;
			if (selectedFile != null)
			{
				// Only the name is passed on, not the directory of the selected file.
				fileName = selectedFile.getName();
			}
			else
			{
				fileName = ExportDialog.fallbackName(defaultFileName);
			}

			(new Thread(new ConsoleTaskRunner(ExportDialog.sourceOf(this.window), ExportDialog.targetOf(this.window), fileName))).start();
		}
	}
}
