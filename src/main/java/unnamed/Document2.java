package unnamed;

import java.io.IOException;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.PlainDocument;
import javax.swing.text.Segment;

/**
 * The document of a DocumentEditorKit: plain text that its views read
 * token by token, each paint starting at the start of the line it begins in.
 */
public class Document2 extends PlainDocument implements DataSource {

	private final Segment segment = new Segment();

	public Document2() {
	}

	public final char charAt(int index) {
		try {
			getText(index, 1, segment);
			return segment.array[segment.offset];
		} catch (BadLocationException e) {
			throw new IndexOutOfBoundsException(e.getMessage());
		}
	}

	/** A reader of this document's tokens. */
	public final WindowedInputReader getReader() {
		try {
			return new WindowedInputReader(this);
		} catch (IOException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	/** The start of the line holding a position: where reading tokens may start. */
	public final int windowStart(int position) {
		Element root = getDefaultRootElement();
		return root.getElement(root.getElementIndex(position)).getStartOffset();
	}
}
