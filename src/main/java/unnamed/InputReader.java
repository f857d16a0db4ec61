package unnamed;

import java.io.IOException;

/**
 * Splits the characters of a SourceSlice into tokens for colouring: words
 * and spaces (plain), numbers, quoted strings (up to the closing quote or
 * the line's end, with backslash escapes), line and block comments, and
 * single other characters (symbols). The current token runs from position
 * to getEnd() in the slice; its kind is the style key. Past the slice's end
 * each token is a plain one of one character, so that a reader asked to go
 * on always moves forward.
 */
public class InputReader {

	public static final int PLAIN = 0;
	public static final int NUMBER = 1;
	public static final int STRING = 2;
	public static final int COMMENT = 3;
	public static final int SYMBOL = 4;

	protected final ReaderContext context;
	protected SourceSlice input;
	/** Start of the current token in the slice. */
	protected long position;
	private long end;
	/** Whether the slice is a window of a larger source. */
	protected boolean windowed;
	/** The kind of the current token. */
	public int styleKey = PLAIN;

	public InputReader(ReaderContext context, SourceSlice input) throws IOException {
		this.context = context;
		setInput(input);
	}

	/** Starts reading a new slice, before its first token, outside any comment. */
	public final void setInput(SourceSlice input) throws IOException {
		this.input = input;
		position = 0;
		end = 0;
		styleKey = PLAIN;
		context.inComment = false;
	}

	public final long getEnd() {
		return end;
	}

	private final char at(int index) {
		return index < input.length() ? input.charAt(index) : '\0';
	}

	/** Moves to the next token. */
	public final void advance() throws IOException {
		position = end;
		int n = input.length();
		int i = (int) position;
		if (i >= n) {
			end = position + 1;
			styleKey = PLAIN;
			return;
		}

		char c = input.charAt(i);
		if (context.inComment || (c == '/' && at(i + 1) == '*')) {
			int j = context.inComment ? i : i + 2;
			context.inComment = true;
			while (j < n && !(input.charAt(j) == '*' && at(j + 1) == '/'))
				j++;
			if (j < n) {
				j += 2;
				context.inComment = false;
			}
			end = j;
			styleKey = COMMENT;
		} else if (c == '/' && at(i + 1) == '/') {
			int j = i;
			while (j < n && input.charAt(j) != '\n')
				j++;
			end = j;
			styleKey = COMMENT;
		} else if (c == '"' || c == '\'') {
			int j = i + 1;
			while (j < n && input.charAt(j) != c && input.charAt(j) != '\n')
				j += input.charAt(j) == '\\' && j + 1 < n && input.charAt(j + 1) != '\n' ? 2 : 1;
			end = j < n && input.charAt(j) == c ? j + 1 : j;
			styleKey = STRING;
		} else if (Character.isDigit(c)) {
			int j = i;
			while (j < n && (Character.isLetterOrDigit(input.charAt(j)) || input.charAt(j) == '.'))
				j++;
			end = j;
			styleKey = NUMBER;
		} else if (Character.isJavaIdentifierStart(c)) {
			int j = i;
			while (j < n && Character.isJavaIdentifierPart(input.charAt(j)))
				j++;
			end = j;
			styleKey = PLAIN;
		} else if (Character.isWhitespace(c)) {
			int j = i;
			while (j < n && Character.isWhitespace(input.charAt(j)))
				j++;
			end = j;
			styleKey = PLAIN;
		} else {
			end = i + 1;
			styleKey = SYMBOL;
		}
	}
}
