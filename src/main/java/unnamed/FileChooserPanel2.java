package unnamed;

import java.io.File;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;
import javax.swing.filechooser.FileView;

import com.renlero.halo.gui.Halo;

/**
 * Halo's file tree: the files under a root folder (the extracted archive),
 * shown and handled by its UI, FileChooserTreeUI. A click on a node makes
 * its file the selected file; the popup on a file is Halo's.
 */
public class FileChooserPanel2 extends JComponent {

	private File rootDir;

	private File selectedFile;

	private File[] selectedFiles;

	private Halo halo;

	public FileChooserPanel2(String path) {
		if (path != null)
			rootDir = new File(path);
		updateUI();
	}

	public void updateUI() {
		setUI(FileChooserTreeUI.createUI(this));
	}

	public final void setHalo(Halo halo) {
		this.halo = halo;
	}

	/** The frame whose popup and plug-in menu the tree shows. */
	public final Halo getActionManager() {
		return halo;
	}

	/** Shows the files under the folder (read again even if it is the same folder). */
	public final void setRootDir(File dir) {
		rootDir = dir;
		firePropertyChange(JFileChooser.DIRECTORY_CHANGED_PROPERTY, null, dir);
	}

	public final File getRootDir() {
		return rootDir;
	}

	public final FileSystemView getFileSystemView() {
		return FileSystemView.getFileSystemView();
	}

	public final int getFileSelectionMode() {
		return JFileChooser.FILES_AND_DIRECTORIES;
	}

	public final FileFilter getFileFilter() {
		return null;
	}

	public final FileView getFileView() {
		return null;
	}

	public final boolean isShowFiles() {
		return true;
	}

	public final boolean isMultiSelectionEnabled() {
		return false;
	}

	/** The file (or folder) selected or clicked in the tree, or null. */
	public final File getSelectedFile() {
		return selectedFile;
	}

	public final void setSelectedFile(File file) {
		selectedFile = file;
	}

	public final File[] getSelectedFiles() {
		return selectedFiles == null ? new File[0] : selectedFiles;
	}

	public final void setSelectedFiles(File[] files) {
		selectedFiles = files;
	}
}
