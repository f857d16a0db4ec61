package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** A file-chooser filter that accepts folders and the files with one of its extensions. */
public class ExtensionFileFilter extends FileFilter {

	private final String[] extensions;
	private final String description;

	public ExtensionFileFilter(String extension, String description) {
		this(new String[] { extension }, description);
	}

	public ExtensionFileFilter(String[] extensions, String description) {
		this.extensions = extensions;
		this.description = description;
	}

	public boolean accept(File file) {
		if (file.isDirectory())
			return true;
		String name = file.getName().toLowerCase();
		for (int i = 0; i < extensions.length; i++)
			if (name.endsWith(extensions[i].toLowerCase()))
				return true;
		return false;
	}

	public String getDescription() {
		return description;
	}
}
