package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * Reads the "key: value" pairs of an archive's manifest and hands out the
 * pair that names the main class.
 */
public class PairReader {

	/**
	 * Reads the manifest from the stream; returns the main class's pair, its
	 * key at [0] and the class name at [1], or null if the manifest names none.
	 */
	public final String[] load(InputStream in) throws IOException {
		Manifest manifest = new Manifest(in);
		String mainClass = manifest.getMainAttributes().getValue(Attributes.Name.MAIN_CLASS);
		if (mainClass == null) {
			return null;
		}
		return new String[] { Attributes.Name.MAIN_CLASS.toString(), mainClass.trim() };
	}
}
