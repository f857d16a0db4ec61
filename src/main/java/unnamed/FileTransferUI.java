package unnamed;

import java.io.File;

import javax.swing.plaf.ComponentUI;

public abstract class FileTransferUI extends ComponentUI {
	
	public abstract File getFile(FileChooser chooser);
	public abstract void dropFile(FileChooser chooser);
	public abstract void setFile(FileChooser chooser, File file);
	public abstract void clearFile(FileChooser chooser);
	public abstract void addFile(FileChooser chooser, File file);
	public abstract boolean containsFile(FileChooser chooser, File file);
}
