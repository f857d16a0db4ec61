package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The kernel's jobs without a window: open a game's archive, translate, pack, save and reopen a project. */
public class ProjectManagerTest {

	/** The game class of the test archive: two string constants. */
	public static class Greeter {
		public static String greet() {
			return "hello";
		}

		public static String leave() {
			return "goodbye";
		}
	}

	/** The game class of a second archive of the same name. */
	public static class Farewell {
		public static String part() {
			return "bye";
		}
	}

	private static final String GREETER = Greeter.class.getName();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String savedOutputDir;

	private File archive;

	@Before
	public void setUp() throws Exception {
		savedOutputDir = AppDirs.outputDir;
		AppDirs.outputDir = folder.newFolder("out").getAbsolutePath();
		archive = new File(folder.newFolder("in"), "game.jar");
		writeArchive(archive, Greeter.class, "res/a.txt");
	}

	/** A game archive of one class and one resource, without folder entries (as many game archives have them). */
	private static void writeArchive(File file, Class type, String resource) throws Exception {
		JarOutputStream out = new JarOutputStream(new FileOutputStream(file));
		out.putNextEntry(new JarEntry(type.getName().replace('.', '/') + ".class"));
		InputStream in = type.getResourceAsStream(type.getName().substring(type.getName().lastIndexOf('.') + 1) + ".class");
		out.write(in.readAllBytes());
		in.close();
		out.putNextEntry(new JarEntry(resource));
		out.write(new byte[] { 1, 2, 3 });
		out.close();
	}

	@After
	public void tearDown() {
		AppDirs.outputDir = savedOutputDir;
	}

	private static ClassFile2 greeter(ProjectManager kernel) {
		for (Iterator types = kernel.getOriginalTable().keySet().iterator(); types.hasNext();) {
			ClassFile2 type = (ClassFile2) types.next();
			if (type.getName().equals(GREETER))
				return type;
		}
		return null;
	}

	private static Object keyOf(Hashtable strings, String text) {
		for (Iterator entries = strings.entrySet().iterator(); entries.hasNext();) {
			Map.Entry entry = (Map.Entry) entries.next();
			if (entry.getValue().equals(text))
				return entry.getKey();
		}
		return null;
	}

	private ProjectManager openTranslated() {
		ProjectManager kernel = new ProjectManager(null);
		kernel.openFile(archive.getAbsolutePath());
		ClassFile2 type = greeter(kernel);
		Object key = keyOf((Hashtable) kernel.getOriginalTable().get(type), "hello");
		((Hashtable) kernel.getDestinationTable().get(type)).put(key, "hallo");
		return kernel;
	}

	@Test
	public void openingAnArchiveExtractsItAndReadsTheStringsOfItsClasses() {
		ProjectManager kernel = new ProjectManager(null);
		kernel.openFile(archive.getAbsolutePath());

		assertTrue(kernel.isReady());
		assertTrue(new File(kernel.getOutputDir(), "res/a.txt").isFile());
		ClassFile2 type = greeter(kernel);
		assertNotNull(type);
		Hashtable originals = (Hashtable) kernel.getOriginalTable().get(type);
		Hashtable destinations = (Hashtable) kernel.getDestinationTable().get(type);
		Object key = keyOf(originals, "hello");
		assertNotNull(key);
		assertEquals(originals, destinations);
		destinations.put(key, "hallo");
		assertEquals("hello", originals.get(key));
	}

	@Test
	public void extractingWritesNothingBesideAFolderGivenWithoutItsSeparator() {
		FileUtil.extractJar(new File(folder.getRoot(), "x").getPath(), archive.getAbsolutePath());
		assertFalse(new File(folder.getRoot(), "xres").exists());
	}

	@Test
	public void aFileCopiedIntoAFolderKeepsItsName() throws Exception {
		File dir = folder.newFolder("copies");
		FileUtil.copyFile(archive.getAbsolutePath(), dir.getPath());
		assertArrayEquals(Files.readAllBytes(archive.toPath()), Files.readAllBytes(new File(dir, archive.getName()).toPath()));
	}

	@Test
	public void anEditOfTheClassTabLandsInTheDestinationTable() {
		ProjectManager kernel = new ProjectManager(null);
		kernel.openFile(archive.getAbsolutePath());
		ClassFile2 type = greeter(kernel);
		ResultTable2 table = kernel.createClassTable(type);
		int row = 0;
		while (!"hello".equals(table.getValueAt(row, 0)))
			row++;

		table.setValueAt("hallo", row, 1);

		Object key = keyOf((Hashtable) kernel.getOriginalTable().get(type), "hello");
		assertEquals("hallo", ((Hashtable) kernel.getDestinationTable().get(type)).get(key));
		assertEquals("hello", table.getValueAt(row, 0));
	}

	@Test
	public void aFindAllRowNumberSelectsItsStringInTheClassTab() {
		ProjectManager kernel = new ProjectManager(null);
		kernel.openFile(archive.getAbsolutePath());
		ClassFile2 type = greeter(kernel);
		ResultTable2 table = kernel.createClassTable(type);

		// the find-all panel (ComboOwner) numbers a class's rows in the order of its string table
		Hashtable originals = (Hashtable) kernel.getOriginalTable().get(type);
		assertEquals(2, originals.size());
		int row = 0;
		for (Iterator keys = originals.keySet().iterator(); keys.hasNext(); row++)
			assertEquals(originals.get(keys.next()), table.getValueAt(row, 0));
	}

	private static Object greetingOf(File classes) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { classes.toURI().toURL() }, null);
		Object text = loader.loadClass(GREETER).getMethod("greet").invoke(null);
		loader.close();
		return text;
	}

	@Test
	public void aClosedClassTabKeepsItsEditsAndIsForgotten() {
		ProjectManager kernel = new ProjectManager(null);
		kernel.openFile(archive.getAbsolutePath());
		ClassFile2 type = greeter(kernel);
		ResultTable2 table = kernel.createClassTable(type);
		int row = 0;
		while (!"hello".equals(table.getValueAt(row, 0)))
			row++;
		table.setValueAt("hallo", row, 1);

		kernel.removeResultTab(table, type.getName());
		table.setValueAt("ciao", row, 1);

		Object key = keyOf((Hashtable) kernel.getOriginalTable().get(type), "hello");
		assertEquals("hallo", ((Hashtable) kernel.getDestinationTable().get(type)).get(key));
	}

	@Test
	public void aTranslationTakenBackIsBuiltBack() throws Exception {
		ProjectManager kernel = openTranslated();
		kernel.build();
		assertEquals("hallo", greetingOf(new File(kernel.getOutputDir())));
		ClassFile2 type = greeter(kernel);
		Hashtable destinations = (Hashtable) kernel.getDestinationTable().get(type);
		destinations.put(keyOf(destinations, "hallo"), "hello");

		kernel.build();

		assertEquals("hello", greetingOf(new File(kernel.getOutputDir())));
	}

	@Test
	public void thePackedArchiveRunsWithTheTranslatedString() throws Exception {
		ProjectManager kernel = openTranslated();

		kernel.createStatusBar();

		File[] jars = new File(AppDirs.outputDir).listFiles((dir, name) -> name.endsWith(".jar"));
		assertEquals(1, jars.length);
		JarFile packed = new JarFile(jars[0]);
		assertNotNull(packed.getEntry("res/a.txt"));
		packed.close();
		assertEquals("hallo", greetingOf(jars[0]));
	}

	@Test
	public void aSavedProjectOpensWithItsTranslations() throws Exception {
		ProjectManager kernel = openTranslated();
		File project = new File(folder.getRoot(), "game.project");

		kernel.saveAs(project.getAbsolutePath());
		ProjectManager reopened = new ProjectManager(null);
		reopened.openFile(project.getAbsolutePath());

		assertTrue(reopened.isReady());
		ClassFile2 type = greeter(reopened);
		Object key = keyOf((Hashtable) reopened.getOriginalTable().get(type), "hello");
		assertEquals("hallo", ((Hashtable) reopened.getDestinationTable().get(type)).get(key));
	}

	@Test
	public void aSecondArchiveOfTheSameNameStartsFromAnEmptyFolder() throws Exception {
		ProjectManager kernel = new ProjectManager(null);
		kernel.openFile(archive.getAbsolutePath());
		File second = new File(folder.newFolder("other"), "game.jar");
		writeArchive(second, Farewell.class, "res/b.txt");

		kernel.openFile(second.getAbsolutePath());
		kernel.createStatusBar();

		assertNull(greeter(kernel));
		assertEquals(1, kernel.getOriginalTable().size());
		assertFalse(new File(kernel.getOutputDir(), "res/a.txt").exists());
		JarFile packed = new JarFile(new File(AppDirs.outputDir, "game_built.jar"));
		assertNull(packed.getEntry("res/a.txt"));
		assertNull(packed.getEntry(GREETER.replace('.', '/') + ".class"));
		assertNotNull(packed.getEntry("res/b.txt"));
		packed.close();
	}

	@Test
	public void theUpdateCheckReadsTheTextAtTheAddressSetElseTellsOfNoUpdate() throws Exception {
		String text = "2.0\nA new version\nfile:/download/game.jar\n";
		File update = folder.newFile("update.txt");
		Files.write(update.toPath(), text.getBytes(StandardCharsets.UTF_8));
		ProjectManager kernel = new ProjectManager(null);
		try {
			System.setProperty(ProjectManager.UPDATE_URL, update.toURI().toString());
			assertEquals(text, kernel.fetchText());

			System.setProperty(ProjectManager.UPDATE_URL, new File(folder.getRoot(), "none.txt").toURI().toString());
			assertEquals(RecentStore.getLastPath(), kernel.fetchText());
			System.clearProperty(ProjectManager.UPDATE_URL);
			assertEquals(RecentStore.getLastPath(), kernel.fetchText());
		} finally {
			System.clearProperty(ProjectManager.UPDATE_URL);
		}
	}
}
