/*
 * Supplies display names and icons for files in a Swing file chooser, taking the icons from the
 * owning FileBrowser.
 */
package unnamed;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileView;

public class IconFileView extends FileView {

	public final FileBrowser browser;

	public final String getName(File f) {
		String s = null;
		if (f != null) {
			s = f.getName();
			// Roots such as "/" have an empty name, so the full path is shown instead.
			if (s.equals(""))
				s = f.getPath();
		}
		return s;
	}

	public final Icon getIcon(File f) {
		if (f != null) {
			if (f.isDirectory())
				return FileBrowser.getComputerIconOf(browser);
			else
				return FileBrowser.getHardDriveIconOf(browser);
		} else {
			return null;
		}
	}

	public IconFileView(FileBrowser browser) {
		this.browser = browser;
	}
}
