package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.netbeans.swing.tabcontrol.TabData;
import org.netbeans.swing.tabcontrol.TabbedContainer;

import com.renlero.halo.gui.Halo;
import com.renlero.halo.unit.TranslatePairUnit;

/**
 * The program's kernel: opens a game's archive (extracts it into the output
 * folder and reads the string constants of its classes) or a project file,
 * keeps each class's strings (original table) and their translations
 * (destination table), shows a class's strings in a class tab, writes the
 * translations back into the classes and packs the output folder into the
 * game's archive again.
 */
public class ProjectManager {

	public static ProjectManager instance;

	public String outputDir;

	private final Halo halo;

	/** the key of a project file under which the archive's path stands */
	private static final String ARCHIVE_KEY = "archive";

	private static final String PROJECT_SUFFIX = ".properties";

	private static final String MANIFEST = "META-INF/MANIFEST.MF";

	/** the system property naming the address of the update check's text */
	public static final String UPDATE_URL = "update.url";

	private boolean ready;

	private String archivePath;

	private String version;

	private String projectPath;

	/** class handle (ClassFile2) to its strings: constant pool index (Integer) to text */
	private Hashtable originalTable = new Hashtable();

	private Hashtable destinationTable = new Hashtable();

	/** class handle to the class file it was read from */
	private Hashtable classFiles = new Hashtable();

	/** open class tab's table to { class handle, constant pool indices of its rows } */
	private Hashtable openTables = new Hashtable();

	public ProjectManager(Halo halo) {
		this.halo = halo;
		instance = this;
	}

	/** The index of the tab with that title in the container, or -1. */
	public static int indexOfTab(TabbedContainer tabs, String title) {
		for (int i = 0; i < tabs.getTabCount(); i++)
			if (tabs.getModel().getTab(i).getText().equals(title))
				return i;
		return -1;
	}

	public final Halo getHalo() {
		return halo;
	}

	/** Tells whether an archive is open. */
	public final boolean isReady() {
		return ready;
	}

	public final String getOutputDir() {
		return outputDir;
	}

	/** The name of the open archive, without its extension. */
	public final String getVersion() {
		return version;
	}

	public final Hashtable getOriginalTable() {
		return originalTable;
	}

	/** The translations, with the edits of the open class tabs taken in. */
	public final Hashtable getDestinationTable() {
		syncTables();
		return destinationTable;
	}

	/** Opens a game's archive, or a project file saved before (with the archive it names). */
	public final void openFile(String path) {
		try {
			if (isArchive(path)) {
				openArchive(path);
				projectPath = null;
			} else {
				Properties project = new Properties();
				InputStream in = new FileInputStream(path);
				try {
					project.load(in);
				} finally {
					in.close();
				}
				openArchive(project.getProperty(ARCHIVE_KEY));
				readTranslations(project);
				projectPath = path;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		if (halo != null) {
			final String opened = path;
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					showProject(opened);
				}
			});
		}
	}

	private static boolean isArchive(String path) throws IOException {
		DataInputStream in = new DataInputStream(new FileInputStream(path));
		try {
			return in.readInt() == 0x504B0304;
		} catch (IOException tooShort) {
			return false;
		} finally {
			in.close();
		}
	}

	/** Extracts the archive into its output folder, emptied first, and reads the strings of its classes. */
	private void openArchive(String path) throws IOException {
		File archive = new File(String.valueOf(path));
		if (path == null || !archive.isFile())
			throw new IOException(path);
		String name = archive.getName();
		int dot = name.lastIndexOf('.');
		String newVersion = dot > 0 ? name.substring(0, dot) : name;
		String newOutputDir = new File(AppDirs.outputDir, newVersion).getAbsolutePath();
		FileUtil.deleteRecursively(new File(newOutputDir));
		FileUtil.ensureDirectory(newOutputDir);
		FileUtil.extractJar(newOutputDir + File.separator, archive.getAbsolutePath());

		originalTable = new Hashtable();
		destinationTable = new Hashtable();
		classFiles = new Hashtable();
		openTables = new Hashtable();
		outputDir = newOutputDir;
		version = newVersion;
		archivePath = archive.getAbsolutePath();
		readClasses(new File(outputDir), new ClassPool(null));
		ready = true;
	}

	/** Reads every class file under the folder (told by its magic number) and collects its string constants. */
	private void readClasses(File dir, ClassPool pool) {
		File[] files = dir.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				readClasses(files[i], pool);
				continue;
			}
			try {
				byte[] bytes = Files.readAllBytes(files[i].toPath());
				if (bytes.length < 4 || new DataInputStream(new ByteArrayInputStream(bytes)).readInt() != 0xCAFEBABE)
					continue;
				ClassFile2 type = pool.readClass(new DataInputStream(new ByteArrayInputStream(bytes)));
				Hashtable strings = new Hashtable();
				ProjectTable constants = type.getClassFile().getConstantPool();
				for (int index = 1; index < constants.getCount(); index++)
					if (constants.getEntry(index) instanceof ConstantString)
						strings.put(Integer.valueOf(index), constants.getStringValue(index));
				classFiles.put(type, files[i]);
				originalTable.put(type, strings);
				destinationTable.put(type, new Hashtable(strings));
			} catch (IOException unreadable) {
				System.err.println(files[i] + ": " + unreadable);
			}
		}
	}

	/** Puts the translations of a project file (class name # constant index = text) into the destination table. */
	private void readTranslations(Properties project) {
		for (Iterator keys = project.keySet().iterator(); keys.hasNext();) {
			String key = (String) keys.next();
			int mark = key.lastIndexOf('#');
			ClassFile2 type = mark < 0 ? null : findClass(key.substring(0, mark));
			if (type == null)
				continue;
			Integer index = Integer.valueOf(key.substring(mark + 1));
			if (((Hashtable) originalTable.get(type)).containsKey(index))
				((Hashtable) destinationTable.get(type)).put(index, project.getProperty(key));
		}
	}

	/**
	 * Shows the opened archive's folder in the file tree, closes the class tabs of the one before and
	 * empties the resource pane.
	 */
	private void showProject(String path) {
		TabbedContainer tabs = halo.getClassesViewPanel();
		for (int i = tabs.getTabCount() - 1; i >= 0; i--)
			tabs.getModel().removeTab(i);
		halo.getResourcePane().clear();
		FileChooserPanel2 tree = halo.getClassedFileTree();
		tree.setRootDir(new File(outputDir));
		tree.setVisible(true);
		halo.updateRecent(path);
	}

	/** The class of that name or of that file path (relative to the output folder), or null. */
	private ClassFile2 findClass(String path) {
		for (Iterator types = classFiles.keySet().iterator(); types.hasNext();) {
			ClassFile2 type = (ClassFile2) types.next();
			String file = ((File) classFiles.get(type)).getAbsolutePath().substring(outputDir.length() + 1);
			if (type.getName().equals(path) || file.equals(path.replace('/', File.separatorChar)))
				return type;
		}
		return null;
	}

	/** Opens a tab with the strings of the class (given by name or by its path in the output folder). */
	public final void showClassTab(String path) {
		ClassFile2 type = findClass(path);
		TabbedContainer tabs = halo.getClassesViewPanel();
		if (type == null || indexOfTab(tabs, type.getName()) >= 0)
			return;
		ResultTable2 table = createClassTable(type);
		table.addMouseListener(halo);
		tabs.getModel().addTab(tabs.getTabCount(), new TabData(new JScrollPane(table), null, type.getName(), path));
	}

	/**
	 * The table of a class tab: one row (original, destination) for each string of the class, the destination
	 * editable, in the order of the class's string table (the order the find-all panel numbers them in).
	 */
	final ResultTable2 createClassTable(ClassFile2 type) {
		TableColumn2[] columns = new TableColumn2[2];
		try {
			Class unit = TranslatePairUnit.class;
			columns[0] = new MethodHolder("Original", unit.getMethod("getOriginal", null), null);
			columns[1] = new MethodHolder("Translation", unit.getMethod("getDestination", null),
					unit.getMethod("setDestination", new Class[] { String.class }));
		} catch (NoSuchMethodException e) {
			throw new IllegalStateException(e.toString());
		}
		Hashtable originals = (Hashtable) originalTable.get(type);
		Hashtable destinations = (Hashtable) destinationTable.get(type);
		List keys = new ArrayList(originals.keySet());
		List rows = new ArrayList(keys.size());
		for (int i = 0; i < keys.size(); i++)
			rows.add(new TranslatePairUnit((String) originals.get(keys.get(i)), (String) destinations.get(keys.get(i))));
		ResultTable2 table = new ResultTable2(new ListModelBase(columns, rows));
		openTables.put(table, new Object[] { type, keys });
		return table;
	}

	/** A class tab was closed: keeps its edits and forgets the tab. */
	public final void removeResultTab(ResultTable2 table, String name) {
		syncTable(table);
		openTables.remove(table);
	}

	private void syncTables() {
		for (Iterator tables = openTables.keySet().iterator(); tables.hasNext();)
			syncTable((ResultTable2) tables.next());
	}

	/** Copies the destination column of a class tab into the destination table. */
	private void syncTable(ResultTable2 table) {
		Object[] tab = (Object[]) openTables.get(table);
		if (tab == null)
			return;
		Hashtable destinations = (Hashtable) destinationTable.get(tab[0]);
		List keys = (List) tab[1];
		for (int i = 0; i < keys.size(); i++) {
			String text = ((TranslatePairUnit) table.getListModel().get(i)).getDestination();
			if (text != null)
				destinations.put(keys.get(i), text);
		}
	}

	/** Saves the translations into the project file opened or saved last, else beside the output folder. */
	public final void saveCurrent() {
		saveAs(projectPath != null ? projectPath
				: new File(AppDirs.outputDir, version + PROJECT_SUFFIX).getAbsolutePath());
	}

	/** Saves the project: the archive's path and each translated string (class name # constant index = text). */
	public final void saveAs(String path) {
		syncTables();
		Properties project = new Properties();
		project.setProperty(ARCHIVE_KEY, archivePath);
		for (Iterator types = originalTable.keySet().iterator(); types.hasNext();) {
			ClassFile2 type = (ClassFile2) types.next();
			Hashtable originals = (Hashtable) originalTable.get(type);
			Hashtable destinations = (Hashtable) destinationTable.get(type);
			for (Iterator keys = originals.keySet().iterator(); keys.hasNext();) {
				Object key = keys.next();
				if (!originals.get(key).equals(destinations.get(key)))
					project.setProperty(type.getName() + "#" + key, (String) destinations.get(key));
			}
		}
		try {
			OutputStream out = new FileOutputStream(path);
			try {
				project.store(out, null);
			} finally {
				out.close();
			}
			projectPath = path;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Writes the translations into the string constants of their classes and writes those class files again. */
	public final void build() {
		syncTables();
		for (Iterator types = originalTable.keySet().iterator(); types.hasNext();) {
			ClassFile2 type = (ClassFile2) types.next();
			Hashtable originals = (Hashtable) originalTable.get(type);
			Hashtable destinations = (Hashtable) destinationTable.get(type);
			boolean changed = type.isModified();
			for (Iterator keys = originals.keySet().iterator(); keys.hasNext();) {
				Object key = keys.next();
				changed |= !originals.get(key).equals(destinations.get(key));
			}
			if (!changed)
				continue;
			ProjectTable constants = type.getClassFile().getConstantPool();
			for (Iterator keys = destinations.keySet().iterator(); keys.hasNext();) {
				Integer key = (Integer) keys.next();
				((ConstantString) constants.getEntry(key.intValue())).index = constants.addUtf8((String) destinations.get(key));
			}
			try {
				DataOutputStream out = new DataOutputStream(new FileOutputStream((File) classFiles.get(type)));
				try {
					type.getClassFile().writeTo(out);
				} finally {
					out.close();
				}
				type.setModified(true);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** The archive that packing makes, beside the output folder. */
	private File getPackageFile() {
		return new File(AppDirs.outputDir, version + "_built.jar");
	}

	/** Packs the output folder, with the translations built in, into the game's archive (the package job). */
	public final void createStatusBar() {
		build();
		try {
			File base = new File(outputDir);
			Manifest manifest = null;
			File manifestFile = new File(base, MANIFEST);
			if (manifestFile.isFile()) {
				InputStream in = new FileInputStream(manifestFile);
				try {
					manifest = new Manifest(in);
				} finally {
					in.close();
				}
			}
			JarBuilder builder = new JarBuilder();
			Map files = new LinkedHashMap();
			builder.collectFiles(files, "**", manifest == null ? null : MANIFEST, "", base);
			JarOutputStream out = builder.openJarStream(getPackageFile(), manifest);
			try {
				builder.writeEntries(out, files);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Recompresses the packed archive with the outside kzip tool (not shipped) and waits for it. */
	public final void kzip() {
		Process process = ProcessRunner.execute(AppDirs.toolPath + File.separator + "kzip " + getPackageFile() + " " + outputDir);
		try {
			if (process != null)
				process.waitFor();
		} catch (InterruptedException e) {
		}
	}

	/** Opens every resource file of the archive (all but the classes) in the resource pane. */
	public final void extractAll() {
		extractAll(halo.getResourcePane());
	}

	/** Lists in the pane the objects of each resource file it does not list yet. */
	final void extractAll(final ResourcePane pane) {
		final List paths = new ArrayList();
		collectResources(new File(outputDir), paths);
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					for (int i = 0; i < paths.size(); i++) {
						String path = (String) paths.get(i);
						if (pane.isOpen(path))
							continue;
						try {
							pane.open(new File(outputDir, path), path);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void collectResources(File dir, List paths) {
		File[] files = dir.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory())
				collectResources(files[i], paths);
			else if (!classFiles.containsValue(files[i]))
				paths.add(files[i].getAbsolutePath().substring(outputDir.length() + 1));
		}
	}

	/** Runs the packed archive in the outside emulator tool (not shipped). */
	public final void launchExternal() {
		ProcessRunner.execute(AppDirs.toolPath + File.separator + "emulator " + getPackageFile());
	}

	/**
	 * The update check's text: the newest version, a message and the download address, one a line, read from
	 * the address in the system property {@value #UPDATE_URL}. Without it, or where it can't be read, the text
	 * is the running version, which tells of no update.
	 */
	public final String fetchText() {
		String address = System.getProperty(UPDATE_URL);
		if (address != null)
			try {
				InputStream in = new URL(address).openStream();
				try {
					return new String(in.readAllBytes(), StandardCharsets.UTF_8);
				} finally {
					in.close();
				}
			} catch (IOException unreadable) {
				System.err.println(address + ": " + unreadable);
			}
		return RecentStore.getLastPath();
	}
}
