package unnamed;

import java.awt.BorderLayout;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.renlero.halo.gui.Halo;
import com.renlero.halo.util.extract.ZObject;

/**
 * The resource tab: the objects embedded in the files of the archive opened so far (PNG images, found by
 * their signature and chunk structure), a table of them and a preview of the selected one. An object is
 * exported to a file, or replaced in its own resource file by the bytes of another file of no greater size
 * (the rest of its place is zero-filled, so every other object keeps its offset).
 */
public class ResourcePane extends JPanel {

	private static final byte[] PNG = { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' };
	private static final String PNG_TYPE = "png";

	public final Halo halo;
	final ResultTable2 table;
	private final JLabel preview = new JLabel();
	/** the files listed, relative to the archive's root */
	private final List paths = new ArrayList();
	/** each object listed to the file it is in */
	private final Map files = new HashMap();

	public ResourcePane(Halo halo) {
		super(new BorderLayout());
		this.halo = halo;
		TableColumn2[] columns = new TableColumn2[5];
		try {
			columns[0] = new MethodHolder("", ZObject.class.getDeclaredMethod("getName", (Class[]) null), null);
			columns[1] = new MethodHolder("", ZObject.class.getDeclaredMethod("getType", (Class[]) null), null);
			columns[2] = new MethodHolder("", ZObject.class.getDeclaredMethod("getSize", (Class[]) null), null);
			columns[3] = new MethodHolder("", ZObject.class.getDeclaredMethod("getStartPoint", (Class[]) null), null);
			columns[4] = new MethodHolder("", ZObject.class.getDeclaredMethod("isModified", (Class[]) null), null);
		} catch (NoSuchMethodException e) {
			throw new IllegalStateException(e.toString());
		}
		table = new ResultTable2(new ListModelBase(columns, null));
		table.setEditable(false);
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				ZObject object = (ZObject) table.getSelectedItem();
				preview.setIcon(object == null || object.getImage() == null ? null : new ImageIcon(object.getImage()));
			}
		});
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(table),
				new JScrollPane(preview));
		split.setResizeWeight(0.6D);
		add(split);
	}

	/** Whether the objects of the file at path (relative to the archive's root) are listed. */
	public final boolean isOpen(String path) {
		return paths.contains(path);
	}

	/** Lists the objects of the file at path, relative to the root of the extracted archive, with those listed. */
	public final void open(String path) {
		try {
			open(new File(halo.getClassedFileTree().getRootDir(), path), path);
		} catch (IOException e) {
			showError(e);
		}
	}

	final void open(File file, String path) throws IOException {
		List objects = scan(Files.readAllBytes(file.toPath()), table.getListModel().getItems().size());
		paths.add(path);
		for (int i = 0; i < objects.size(); i++)
			files.put(objects.get(i), file);
		table.getListModel().addAll(objects);
	}

	/** Lists no file (another archive or project was opened). */
	public final void clear() {
		paths.clear();
		files.clear();
		ListModelBase model = table.getListModel();
		model.removeAll(new ArrayList(model.getItems()));
	}

	/**
	 * The objects embedded in data: each PNG image, from its signature to the end of its IEND chunk, numbered
	 * from first on.
	 */
	public static List scan(byte[] data, int first) {
		List objects = new ArrayList();
		int start = 0;
		while (start + PNG.length <= data.length) {
			int end = pngEnd(data, start);
			if (end < 0) {
				start++;
				continue;
			}
			objects.add(new ZObject(Arrays.copyOfRange(data, start, end), PNG_TYPE, first + objects.size(), start));
			start = end;
		}
		return objects;
	}

	/** The end of a whole PNG image at start, or -1 if none is there. */
	private static int pngEnd(byte[] data, int start) {
		for (int i = 0; i < PNG.length; i++)
			if (data[start + i] != PNG[i])
				return -1;
		long chunk = start + PNG.length;
		while (chunk + 8 <= data.length) {
			int at = (int) chunk;
			long length = ((data[at] & 0xffL) << 24) | ((data[at + 1] & 0xff) << 16) | ((data[at + 2] & 0xff) << 8)
					| (data[at + 3] & 0xff);
			chunk += 12 + length;
			if (chunk > data.length)
				return -1;
			if (data[at + 4] == 'I' && data[at + 5] == 'E' && data[at + 6] == 'N' && data[at + 7] == 'D')
				return (int) chunk;
		}
		return -1;
	}

	/** Exports the selected objects to the program's output folder. */
	public final void export() {
		exportTo(table.getSelectedUnits(), new File(AppDirs.outputDir));
	}

	public final void exportAs() {
		ZObject object = (ZObject) table.getSelectedItem();
		if (object == null)
			return;
		JFileChooser chooser = new JFileChooser(RecentStore.getLastUser());
		chooser.setSelectedFile(new File(fileName(object)));
		if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		try {
			export(object, chooser.getSelectedFile());
		} catch (IOException e) {
			showError(e);
		}
	}

	/** Exports every object to the program's output folder. */
	public final void exportAll() {
		exportTo(table.getListModel().getItems(), new File(AppDirs.outputDir));
	}

	public final void exportAllAs() {
		if (paths.isEmpty())
			return;
		JFileChooser chooser = new JFileChooser(RecentStore.getLastUser());
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
			exportTo(table.getListModel().getItems(), chooser.getSelectedFile());
	}

	/** Puts the bytes of a chosen file in place of the selected object. */
	public final void replaceResource() {
		ZObject object = (ZObject) table.getSelectedItem();
		if (object == null)
			return;
		JFileChooser chooser = new JFileChooser(RecentStore.getLastUser());
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		try {
			replace(object, Files.readAllBytes(chooser.getSelectedFile().toPath()));
		} catch (IOException e) {
			showError(e);
		}
	}

	private final void exportTo(List objects, File dir) {
		try {
			exportAll(objects, dir);
		} catch (IOException e) {
			showError(e);
		}
	}

	/** Writes each object to a file in dir named after it and its type. */
	static void exportAll(List objects, File dir) throws IOException {
		FileUtil.ensureDirectory(dir.getPath());
		for (int i = 0; i < objects.size(); i++) {
			ZObject object = (ZObject) objects.get(i);
			export(object, new File(dir, fileName(object)));
		}
	}

	static void export(ZObject object, File target) throws IOException {
		Files.write(target.toPath(), object.getData());
	}

	private static String fileName(ZObject object) {
		return object.getName() + "." + object.getType();
	}

	/** Writes data over the object's place in its file; data may not be longer than the object. */
	final void replace(ZObject object, byte[] data) throws IOException {
		if (data.length > object.getData().length)
			throw new IOException(data.length + " > " + object.getData().length);
		object.setData(data);
		if (object.isImage())
			object.setImage(ImageIO.read(new ByteArrayInputStream(object.getData())));
		RandomAccessFile out = new RandomAccessFile((File) files.get(object), "rw");
		try {
			out.seek(object.startPoint);
			out.write(object.getData());
		} finally {
			out.close();
		}
		object.setModified(true);
		table.getListModel().notifyChanged(object);
	}

	private final void showError(Exception e) {
		JOptionPane.showMessageDialog(this, e.getMessage(), null, JOptionPane.ERROR_MESSAGE);
	}
}
