package unnamed;

/**
 * A part of a DataSource: its characters from a start on, for a length that
 * ends at the source's end at the latest.
 */
public class SourceSlice {

	private final DataSource source;
	private final int start;
	private final int length;

	public SourceSlice(DataSource source, int start, int length) {
		this.source = source;
		this.start = start;
		this.length = Math.max(0, Math.min(length, source.getLength() - start));
	}

	public final int length() {
		return length;
	}

	/** The character at an index counted from the slice's start. */
	public final char charAt(int index) {
		return source.charAt(start + index);
	}
}
