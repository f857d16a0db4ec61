package unnamed;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import com.renlero.halo.gui.Halo;
import com.renlero.halo.plugin.Pak;
import com.renlero.halo.plugin.PakImage;
import com.renlero.halo.plugin.PakObject;
import com.renlero.halo.plugin.PakSound;
import com.renlero.halo.plugin.PakString;
import com.renlero.halo.plugin.PakUnknown;
import com.renlero.halo.unit.PluginSearchUnit;

/**
 * The plug-in tab: a game resource pack read by a plug-in, one row per pack object, and below it the hits
 * of the last search in the pack. A plug-in is an archive whose manifest names its main class (Main-Class);
 * that class extends Pak and builds itself from the pack file in its public constructor (File).
 * The pack's strings go to and come back from a text file for translation, one line per string:
 * its index in the pack, its text and its translation, separated by tabs.
 */
public class PluginExplorer extends JPanel {

	private static final String CHARSET = "UTF-8";

	public final Halo halo;
	private Pak pak;
	final ResultTable2 pakTable;
	private final ResultTable2 resultTable;

	public PluginExplorer(Halo halo) {
		super(new BorderLayout());
		this.halo = halo;
		pakTable = new ResultTable2(new ListModelBase(columns(PakObject.class,
				new String[] { "getName", "getSize", "getInternalOriginalText", "getInternalDestText" }), null));
		pakTable.setEditable(false);
		pakTable.setDefaultRenderer(Object.class, new PakCellRenderer());
		resultTable = new ResultTable2(new ListModelBase(columns(PluginSearchUnit.class,
				new String[] { "getText", "getIndex" }), null));
		resultTable.setEditable(false);
		resultTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2)
					showHit((PluginSearchUnit) resultTable.getSelectedItem());
			}
		});
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(pakTable),
				new JScrollPane(resultTable));
		split.setResizeWeight(0.8D);
		add(split);
	}

	/** Columns (titles hidden, so empty) over getters of the row class. */
	private static TableColumn2[] columns(Class rowClass, String[] getters) {
		TableColumn2[] columns = new TableColumn2[getters.length];
		try {
			for (int i = 0; i < getters.length; i++)
				columns[i] = new MethodHolder("", rowClass.getDeclaredMethod(getters[i], (Class[]) null), null);
		} catch (NoSuchMethodException e) {
			throw new IllegalStateException(e.toString());
		}
		return columns;
	}

	/** Reads the file selected in the file tree with the plug-in archive at path. */
	public final void openPlugin(String path) {
		File pack = halo.getClassedFileTree().getSelectedFile();
		if (path == null || pack == null || pack.isDirectory())
			return;
		try {
			open(new File(path), pack);
		} catch (Exception e) {
			showError(e);
		}
	}

	final void open(File plugin, File pack) throws Exception {
		setPak(loadPak(plugin, pack));
	}

	/** Loads the plug-in's main class from its archive and has it read the pack file. */
	static Pak loadPak(File plugin, File pack) throws Exception {
		String mainClass;
		JarFile jar = new JarFile(plugin);
		try {
			Manifest manifest = jar.getManifest();
			mainClass = manifest == null ? null : manifest.getMainAttributes().getValue(Attributes.Name.MAIN_CLASS);
		} finally {
			jar.close();
		}
		if (mainClass == null)
			throw new IOException(plugin + ": no " + Attributes.Name.MAIN_CLASS);
		ClassLoader loader = new URLClassLoader(new URL[] { plugin.toURI().toURL() }, Pak.class.getClassLoader());
		Class type = loader.loadClass(mainClass);
		if (!Pak.class.isAssignableFrom(type))
			throw new IOException(mainClass + " is no " + Pak.class.getName());
		return (Pak) type.getConstructor(new Class[] { File.class }).newInstance(new Object[] { pack });
	}

	final void setPak(Pak pak) {
		this.pak = pak;
		ListModelBase model = pakTable.getListModel();
		model.removeAll(new ArrayList(model.getItems()));
		model.addAll(pak.getObjects());
		prepareSearch();
	}

	public final Pak getPak() {
		return pak;
	}

	/** The search hits in the pack (PluginSearchUnit rows). */
	public final ResultTable2 getResultTable() {
		return resultTable;
	}

	/** Empties the hits for a new search. */
	public final void prepareSearch() {
		ListModelBase model = resultTable.getListModel();
		model.removeAll(new ArrayList(model.getItems()));
	}

	private final void showHit(PluginSearchUnit hit) {
		if (hit == null)
			return;
		Object object = pak.getObjects().get(Integer.parseInt(hit.getIndex()));
		int row = pakTable.getRowObjects().indexOfRow(object);
		if (row >= 0) {
			pakTable.setRowSelectionInterval(row, row);
			pakTable.scrollToSelection();
		}
	}

	public final void importText() {
		File file = chooseFile(false, false);
		if (file == null)
			return;
		try {
			importText(pak, file);
		} catch (IOException e) {
			showError(e);
		}
		pakTable.repaint();
	}

	public final void exportText() {
		File file = chooseFile(true, false);
		if (file == null)
			return;
		try {
			exportText(pak, file);
		} catch (IOException e) {
			showError(e);
		}
	}

	public final void exportImage() {
		export(PakImage.class);
	}

	public final void exportSound() {
		export(PakSound.class);
	}

	public final void exportUnknown() {
		export(PakUnknown.class);
	}

	private final void export(Class kind) {
		File dir = chooseFile(true, true);
		if (dir == null)
			return;
		try {
			exportObjects(pak, kind, dir);
		} catch (IOException e) {
			showError(e);
		}
	}

	private final File chooseFile(boolean save, boolean directory) {
		if (pak == null)
			return null;
		JFileChooser chooser = new JFileChooser(RecentStore.getLastUser());
		if (directory)
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int result = save ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this);
		return result == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
	}

	private final void showError(Exception e) {
		JOptionPane.showMessageDialog(this, e.getMessage(), null, JOptionPane.ERROR_MESSAGE);
	}

	/** Writes each string of the pack as a line: index, text, translation. */
	static void exportText(Pak pak, File file) throws IOException {
		PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), CHARSET));
		try {
			List objects = pak.getObjects();
			for (int i = 0; i < objects.size(); i++) {
				if (objects.get(i) instanceof PakString) {
					PakString string = (PakString) objects.get(i);
					out.print(i + "\t" + escape(string.getInternalOriginalText()) + "\t"
							+ escape(string.getInternalDestText()) + "\n");
				}
			}
		} finally {
			out.close();
		}
		if (out.checkError())
			throw new IOException(file.getPath());
	}

	/**
	 * Sets the translations of a text file made by exportText. Each line must name a string of the pack
	 * and hold its text unchanged; otherwise nothing is set.
	 */
	static void importText(Pak pak, File file) throws IOException {
		List strings = new ArrayList();
		List texts = new ArrayList();
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), CHARSET));
		try {
			String line;
			for (int number = 1; (line = in.readLine()) != null; number++) {
				if (line.length() == 0)
					continue;
				String[] fields = line.split("\t", -1);
				PakString string = null;
				try {
					Object object = pak.getObjects().get(Integer.parseInt(fields[0]));
					if (fields.length == 3 && object instanceof PakString
							&& ((PakString) object).getInternalOriginalText().equals(unescape(fields[1])))
						string = (PakString) object;
				} catch (RuntimeException e) {
				}
				if (string == null)
					throw new IOException(file.getName() + ":" + number + ": " + line);
				strings.add(string);
				texts.add(unescape(fields[2]));
			}
		} finally {
			in.close();
		}
		for (int i = 0; i < strings.size(); i++)
			((PakString) strings.get(i)).setInternalDestText((String) texts.get(i));
	}

	/** Writes the bytes of each pack object of the kind to a file of its name in dir; returns how many. */
	static int exportObjects(Pak pak, Class kind, File dir) throws IOException {
		int count = 0;
		List objects = pak.getObjects();
		for (int i = 0; i < objects.size(); i++) {
			PakObject object = (PakObject) objects.get(i);
			if (!kind.isInstance(object))
				continue;
			File file = new File(dir, object.getName());
			FileUtil.ensureDirectory(file.getParent());
			Files.write(file.toPath(), object.getData());
			count++;
		}
		return count;
	}

	private static String escape(String text) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\\')
				buffer.append("\\\\");
			else if (c == '\t')
				buffer.append("\\t");
			else if (c == '\n')
				buffer.append("\\n");
			else if (c == '\r')
				buffer.append("\\r");
			else
				buffer.append(c);
		}
		return buffer.toString();
	}

	private static String unescape(String text) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\\' && i + 1 < text.length()) {
				c = text.charAt(++i);
				buffer.append(c == 't' ? '\t' : c == 'n' ? '\n' : c == 'r' ? '\r' : c);
			} else {
				buffer.append(c);
			}
		}
		return buffer.toString();
	}
}
