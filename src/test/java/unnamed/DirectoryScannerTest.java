package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The folder scan that the packing job uses: '*', '?' and '**' patterns, includes against excludes. */
public class DirectoryScannerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String[] scan(String[] includes, String[] excludes) throws Exception {
		for (String name : new String[] { "a/b/C.class", "a/b/D.txt", "a/E.class", "F.class", "G.png" }) {
			File file = new File(folder.getRoot(), name);
			file.getParentFile().mkdirs();
			file.createNewFile();
		}
		DirectoryScanner scanner = new DirectoryScanner();
		scanner.setBasedirFile(folder.getRoot());
		scanner.setIncludes(includes);
		scanner.setExcludes(excludes);
		scanner.scan();
		String[] files = scanner.getIncludedFiles();
		for (int i = 0; i < files.length; i++)
			files[i] = files[i].replace(File.separatorChar, '/');
		Arrays.sort(files);
		return files;
	}

	@Test
	public void includesMatchWholePathsAndExcludesWin() throws Exception {
		assertArrayEquals(new String[] { "F.class", "a/E.class", "a/b/C.class" }, scan(new String[] { "**/*.class" }, null));
		assertArrayEquals(new String[] { "a/E.class" }, scan(new String[] { "a/?.class" }, null));
		assertArrayEquals(new String[] { "a/b/C.class", "a/b/D.txt" }, scan(new String[] { "a/b/*" }, null));
		assertArrayEquals(new String[] { "F.class", "G.png" }, scan(new String[] { "**" }, new String[] { "a/**" }));
	}

	@Test
	public void aFolderThatCannotBeListedIsLeftOutOfTheScan() throws Exception {
		File locked = new File(folder.getRoot(), "a/b");
		locked.mkdirs();
		locked.setReadable(false);
		try {
			assumeTrue(!locked.canRead());
			assertArrayEquals(new String[] { "F.class", "a/E.class" }, scan(new String[] { "**/*.class" }, null));
		} finally {
			locked.setReadable(true);
		}
	}
}
