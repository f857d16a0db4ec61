/*
 * Abstract Swing UI delegate that a look-and-feel extends to manage the file selection and icons
 * of a FileChooserPanel2; each operation is given the chooser panel it acts on as its first
 * argument.
 */
package unnamed;

import java.io.File;

import javax.swing.plaf.ComponentUI;

public abstract class FileTransferUI extends ComponentUI {
	
	public abstract File getFile(FileChooserPanel2 chooser);
	public abstract void resetFile(FileChooserPanel2 chooser);
	public abstract void setFile(FileChooserPanel2 chooser, File file);
	public abstract void refreshFile(FileChooserPanel2 chooser);
	public abstract void addFile(FileChooserPanel2 chooser, File file);
	public abstract boolean containsFile(FileChooserPanel2 chooser, File file);
	public abstract void installIcons(FileChooserPanel2 chooser);
	public abstract void uninstallIcons(FileChooserPanel2 chooser);
}
