package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * A name source that hands out the words of a file in their order (Java identifiers; '#' starts a
 * comment), then the names of the next source.
 */
public class PresetNames implements Labeled {
	private final List words = new ArrayList();
	private final Labeled next;
	private int position;

	public PresetNames(File file, Labeled next) throws IOException {
		this.next = next;
		Reader reader = new FileReader(file);
		try {
			StringBuffer word = new StringBuffer();
			boolean comment = false;
			for (int c = reader.read(); ; c = reader.read()) {
				if (c == '\n' || c == '\r') {
					comment = false;
				} else if (c == '#') {
					comment = true;
				}
				if (c >= 0 && !comment && (word.length() == 0 ? Character.isJavaIdentifierStart((char) c)
						: Character.isJavaIdentifierPart((char) c))) {
					word.append((char) c);
				} else if (word.length() > 0) {
					if (!words.contains(word.toString())) {
						words.add(word.toString());
					}
					word.setLength(0);
				}
				if (c < 0) {
					break;
				}
			}
		} finally {
			reader.close();
		}
	}

	public final void refresh() {
		position = 0;
		next.refresh();
	}

	public final String getLabel() {
		return position < words.size() ? (String) words.get(position++) : next.getLabel();
	}
}
